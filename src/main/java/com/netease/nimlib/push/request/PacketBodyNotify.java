/*
 * Sends a caller-supplied PacketBody as the payload for service 3, command 10, and getBody returns
 * that same instance.
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class PacketBodyNotify extends BaseRequest
{
  public PacketBody body;

  public PacketBodyNotify(PacketBody body)
  {
    this.body = body;
  }

  @Override
  public final PacketBuilder packRequest()
  {
    PacketBuilder builder = new PacketBuilder();
    // Only the reference is held, so changes made to the body after construction but before
    // packing are included in what is sent.
    builder.putBody(this.body);
    return builder;
  }

  public final PacketBody getBody()
  {
    return this.body;
  }

  @Override
  public final byte getServiceId()
  {
    return 3;
  }

  @Override
  public final byte getCommandId()
  {
    return 10;
  }
}
