package com.netease.nimlib.push.response.handler;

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
  public final PacketReader parse(PacketReader paramPacketReader)
    throws Exception
  {
    if (paramPacketReader.available() > 0)
    {
      int i = PacketCodec.readSize(paramPacketReader);
      if (i > 0)
      {
        this.results = new ArrayList<>(i);
        for (int j = 0; j < i; j++)
        {
          PacketBody localPacketBody = PacketCodec.readBody(paramPacketReader);
          EventSubscribeItem localEventSubscribeItem = new EventSubscribeItem(localPacketBody);
          this.results.add(localEventSubscribeItem);
        }
      }
    }
    return null;
  }

  public final ArrayList<EventSubscribeResult> getResults()
  {
    return this.results;
  }
}
