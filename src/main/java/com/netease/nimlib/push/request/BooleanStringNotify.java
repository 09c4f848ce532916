/*
 * Builds the payload for service 3, command 5 from a string and a boolean, which are kept in
 * public fields that can be changed until packRequest runs.
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class BooleanStringNotify extends BaseRequest
{
  public boolean flag;
  public String text;

  public BooleanStringNotify(boolean flag, String text)
  {
    this.flag = flag;
    this.text = text;
  }

  @Override
  public final PacketBuilder packRequest()
  {
    PacketBuilder builder = new PacketBuilder();
    // The text is written before the flag, the reverse of the field and constructor order, so a
    // receiver reads the string first. The byte layout matches BooleanStringRequest and only the
    // command id differs.
    builder.putString(this.text);
    builder.putBoolean(this.flag);
    return builder;
  }

  public final boolean getFlag()
  {
    return this.flag;
  }

  public final String getText()
  {
    return this.text;
  }

  @Override
  public final byte getServiceId()
  {
    return 3;
  }

  @Override
  public final byte getCommandId()
  {
    return 5;
  }
}
