/*
 * Maps service 14, command 1 to a response carrying a single PacketBody, which is read in parse
 * and returned by getBody.
 */
package com.netease.nimlib.push.response.event;

import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;

@ResponseType(serviceId = 14, commandIds = {"1"})
public class BodyResponse extends BaseResponse
{
  public PacketBody body;

  @Override
  public final PacketReader parse(PacketReader reader)
    throws Exception
  {
    // The whole remaining payload is read as one body. Nothing after it is inspected.
    this.body = PacketCodec.readBody(reader);
    return null;
  }

  public final PacketBody getBody()
  {
    return this.body;
  }
}
