package com.netease.nimlib.push.response.handler;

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
  public final PacketReader parse(PacketReader paramPacketReader)
    throws Exception
  {
    if (paramPacketReader.available() > 0)
    {
      int i = PacketCodec.readSize(paramPacketReader);
      if (i > 0)
      {
        this.events = new ArrayList<>(i);
        for (int j = 0; j < i; j++)
        {
          PacketBody localPacketBody = PacketCodec.readBody(paramPacketReader);
          this.events.add(new EventItem(localPacketBody));
        }
      }
    }
    return null;
  }

  public final ArrayList<Event> getEvents()
  {
    if (this.events == null)
      return null;
    ArrayList<Event> localArrayList = new ArrayList<>(this.events.size());
    Iterator<EventItem> localIterator = this.events.iterator();
    while (localIterator.hasNext())
      localArrayList.add(localIterator.next());
    return localArrayList;
  }
}
