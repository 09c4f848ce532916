/*
 * Decodes service 14, commands 6 and 7 into EventSubscribeResult entries built from a counted
 * sequence of PacketBody records.
 */
package com.netease.nimlib.push.response.event;

import com.netease.nimlib.event.EventSubscribeItem;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.sdk.event.model.EventSubscribeResult;

import java.util.ArrayList;

@ResponseType(serviceId = 14, commandIds = {"6", "7"})
public class EventSubscribeResponse extends BaseResponse
{
  public ArrayList<EventSubscribeResult> results;

  @Override
  public final PacketReader parse(PacketReader reader)
    throws Exception
  {
    // If no bytes remain, or the count read is 0, results stays null.
    if (reader.available() > 0)
    {
      int count = PacketCodec.readSize(reader);
      if (count > 0)
      {
        this.results = new ArrayList<>(count);
        for (int i = 0; i < count; i++)
        {
          PacketBody body = PacketCodec.readBody(reader);
          this.results.add(new EventSubscribeItem(body));
        }
      }
    }
    return null;
  }

  public final ArrayList<EventSubscribeResult> getResults()
  {
    // The stored list itself is returned, not a copy, so changes made by a caller affect this
    // response.
    return this.results;
  }
}
