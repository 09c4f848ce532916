/*
 * Holds the decoded packet header and a separately set result code shared by every response type.
 * The header accessors fall back to fixed defaults when no header has been set. Subclasses fill
 * their payload through parse.
 */
package com.netease.nimlib.push.response;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketReader;

public abstract class BaseResponse
{
  public PacketHeader header;
  public int resultCode;

  public final void setHeader(PacketHeader header)
  {
    this.header = header;
  }

  public final PacketHeader getHeader()
  {
    return this.header;
  }

  public final boolean isSuccess()
  {
    // Success needs either a subclass override of isRetryable returning true or a header code of
    // 200. With no header set and no override, this is false.
    return (isRetryable()) || (isHttpOk());
  }

  public final int getResultCode()
  {
    return this.resultCode;
  }

  public final boolean isHttpOk()
  {
    // A null header counts as not OK rather than throwing.
    return (this.header != null) && (this.header.getCode() == 200);
  }

  public final boolean isStatusZero()
  {
    return (this.header != null) && (this.header.getStatus() == 0);
  }

  public final short getStatus()
  {
    if (this.header != null)
      return this.header.getStatus();
    // Without a header, status and type read as 0, which isStatusZero still reports as false
    // because it also requires a header.
    return 0;
  }

  public final byte getType()
  {
    if (this.header != null)
      return this.header.getType();
    return 0;
  }

  public final short getCode()
  {
    if (this.header != null)
      return this.header.getCode();
    // A missing header reads as code 500. This agrees with isHttpOk returning false in that case.
    return 500;
  }

  public final void setResultCode(int resultCode)
  {
    this.resultCode = resultCode;
  }

  public boolean isRetryable()
  {
    return false;
  }

  /**
   * Each subclass shown here consumes the payload from the reader and returns null.
   */
  public abstract PacketReader parse(PacketReader reader)
    throws Exception;

  /**
   * Bundles a header with a response reader and a retry counter.
   */
  public static final class ResponseResult
  {
    public PacketHeader header;
    public PacketReader response;
    public int retryCount;

    // Copies the given header and sets the given code on the copy; null without a header
    public static ResponseResult create(PacketHeader header, short code)
    {
      if (header != null)
      {
        ResponseResult result = new ResponseResult();
        result.header = header.copy();
        // The code is set on the result's header, which comes from header.copy(), and not on the
        // header passed in.
        result.header.setCode(code);
        return result;
      }
      return null;
    }
  }
}
