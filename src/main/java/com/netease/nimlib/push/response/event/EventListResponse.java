/*
 * Decodes a service 14, command 9 response into a list of EventItem objects, one per PacketBody in
 * the payload. getEvents then copies them into a new list typed as Event.
 */
package com.netease.nimlib.push.response.event;

import com.netease.nimlib.event.EventItem;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ResponseType(serviceId = 14, commandIds = {"9"})
public class EventListResponse extends BaseResponse
{
  public List<EventItem> events;

  @Override
  public final PacketReader parse(PacketReader reader)
    throws Exception
  {
    // An empty payload leaves events null instead of throwing on readSize.
    if (reader.available() > 0)
    {
      int count = PacketCodec.readSize(reader);
      // A count of 0 also leaves events null, so callers get null rather than an empty list. A
      // count of 3 reads exactly three bodies in order.
      if (count > 0)
      {
        this.events = new ArrayList<>(count);
        for (int i = 0; i < count; i++)
        {
          PacketBody body = PacketCodec.readBody(reader);
          this.events.add(new EventItem(body));
        }
      }
    }
    return null;
  }

  public final ArrayList<Event> getEvents()
  {
    if (this.events == null)
      return null;
    // Each call builds a fresh list sized to the parsed count, so callers cannot change the stored
    // events through it.
    ArrayList<Event> list = new ArrayList<>(this.events.size());
    Iterator<EventItem> iterator = this.events.iterator();
    while (iterator.hasNext())
      list.add(iterator.next());
    return list;
  }
}
