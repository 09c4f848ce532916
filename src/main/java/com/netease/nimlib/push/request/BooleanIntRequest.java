/*
 * Encodes a boolean flag and then an int count as the payload of the request with service 3,
 * command 2; count starts at 0 and can only be changed through the public field before packing.
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class BooleanIntRequest extends BaseRequest
{
  public boolean flag;
  public int count;

  public BooleanIntRequest(boolean flag)
  {
    this.flag = flag;
    this.count = 0;
  }

  @Override
  public final PacketBuilder packRequest()
  {
    PacketBuilder builder = new PacketBuilder();
    // The flag goes first and the count second, so the receiver must read them in that order.
    builder.putBoolean(this.flag);
    builder.putInt(this.count);
    return builder;
  }

  @Override
  public final byte getServiceId()
  {
    return 3;
  }

  @Override
  public final byte getCommandId()
  {
    return 2;
  }
}
