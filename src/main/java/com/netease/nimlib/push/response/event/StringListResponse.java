/*
 * Decodes service 14, commands 3 and 4 into a list of strings, and returns a copy of that list to
 * callers.
 */
package com.netease.nimlib.push.response.event;

import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 14, commandIds = {"3", "4"})
public class StringListResponse extends BaseResponse
{
  public List<String> values;

  @Override
  public final PacketReader parse(PacketReader reader)
    throws Exception
  {
    // The format, including how an empty list is represented, is decided by
    // PacketCodec.readStringList.
    this.values = PacketCodec.readStringList(reader);
    return null;
  }

  public final ArrayList<String> getValues()
  {
    // Returns null when nothing was decoded. Otherwise it returns a new ArrayList, so callers
    // cannot change the stored list through it.
    if (this.values == null)
      return null;
    ArrayList<String> list = new ArrayList<>(this.values.size());
    list.addAll(this.values);
    return list;
  }
}
