package com.netease.nimlib.push.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

public final class StringListRequest extends BaseRequest
{
  public List<String> values;

  public StringListRequest(List<String> paramList)
  {
    this.values = paramList;
  }

  @Override
  public final PacketBuilder packRequest()
  {
    PacketBuilder localPacketBuilder = new PacketBuilder();
    PacketCodec.putStringList(localPacketBuilder, this.values);
    return localPacketBuilder;
  }

  @Override
  public final byte getServiceId()
  {
    return 3;
  }

  @Override
  public final byte getCommandId()
  {
    return 7;
  }
}
