/*
 * Sends a list of strings as the whole payload for service 3, command 7. The list is stored by
 * reference and encoded when packRequest is called.
 */
package com.netease.nimlib.push.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

public final class StringListRequest extends BaseRequest
{
  public List<String> values;

  public StringListRequest(List<String> values)
  {
    this.values = values;
  }

  @Override
  public final PacketBuilder packRequest()
  {
    PacketBuilder builder = new PacketBuilder();
    // How the count and the strings are laid out, and how a null or empty list is written, is
    // decided entirely by PacketCodec.putStringList.
    PacketCodec.putStringList(builder, this.values);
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
    return 7;
  }
}
