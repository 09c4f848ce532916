package com.obvolia.hengqi.network.entity;

/**
 * The envelope every app API answer shares: {"code": 200, "message": "...", "body": ...}.
 * code 200 is success, 999 an expired session, -1 a failure with a message to show.
 */
public class BaseEntity {
    public int code;
    public String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
