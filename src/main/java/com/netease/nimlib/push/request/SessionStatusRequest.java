package com.netease.nimlib.push.request;

import com.netease.nimlib.protocol.SessionState;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class SessionStatusRequest extends BaseRequest
{
  public SessionState session;
  public PacketBody body;

  public SessionStatusRequest(SessionState paramSessionState)
  {
    this.session = paramSessionState;
    this.body = new PacketBody();
    // Tags 1 and 2 carry the two flags as 2 or 1
    this.body.put(1, paramSessionState.isDetailed() ? 2 : 1);
    this.body.put(2, paramSessionState.isOpen() ? 1 : 2);
    this.body.put(3, paramSessionState.getStartHour());
    this.body.put(4, paramSessionState.getStartMinute());
    this.body.put(5, paramSessionState.getEndHour());
    this.body.put(6, paramSessionState.getEndMinute());
  }

  @Override
  public final PacketBuilder packRequest()
  {
    PacketBuilder localPacketBuilder = new PacketBuilder();
    localPacketBuilder.putBody(this.body);
    return localPacketBuilder;
  }

  public final SessionState getSession()
  {
    return this.session;
  }

  @Override
  public final byte getServiceId()
  {
    return 3;
  }

  @Override
  public final byte getCommandId()
  {
    return 13;
  }
}
