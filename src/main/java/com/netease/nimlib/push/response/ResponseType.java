package com.netease.nimlib.push.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a response class to the (service id, command id) pairs it decodes. Read by
 * com.netease.nimlib.push.PacketDispatcher; command ids are decimal text.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResponseType {

    int serviceId();

    String[] commandIds();
}
