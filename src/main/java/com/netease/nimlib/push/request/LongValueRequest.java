/*
 * Encodes a single long as the whole payload of the request with service 3, command 16. The value
 * is read from the public field when packRequest is called, so any change made before that is
 * sent.
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class LongValueRequest extends BaseRequest
{
  public long value;

  public LongValueRequest(long value)
  {
    this.value = value;
  }

  @Override
  public final PacketBuilder packRequest()
  {
    PacketBuilder builder = new PacketBuilder();
    builder.putLong(this.value);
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
    return 16;
  }
}
