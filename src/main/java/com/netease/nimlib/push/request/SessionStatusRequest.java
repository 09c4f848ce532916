/*
 * Turns a SessionState into a tagged PacketBody for service 3, command 13. The constructor reads
 * each value once, and packRequest only encodes that prebuilt body.
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.protocol.SessionState;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class SessionStatusRequest extends BaseRequest
{
  public SessionState session;
  public PacketBody body;

  public SessionStatusRequest(SessionState state)
  {
    this.session = state;
    // The body is filled only here, so later changes to the SessionState are not reflected in
    // packRequest. A null state fails on the first getter call.
    this.body = new PacketBody();
    // Tags 1 and 2 carry the two flags as 2 or 1
    this.body.put(1, state.isDetailed() ? 2 : 1);
    // The mapping is inverted compared with tag 1: open true gives 1 and false gives 2, whereas
    // detailed true gives 2.
    this.body.put(2, state.isOpen() ? 1 : 2);
    // Tags 3 to 6 carry the start hour, start minute, end hour and end minute unchanged.
    this.body.put(3, state.getStartHour());
    this.body.put(4, state.getStartMinute());
    this.body.put(5, state.getEndHour());
    this.body.put(6, state.getEndMinute());
  }

  @Override
  public final PacketBuilder packRequest()
  {
    PacketBuilder builder = new PacketBuilder();
    builder.putBody(this.body);
    return builder;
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
