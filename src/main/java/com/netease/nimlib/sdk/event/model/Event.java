package com.netease.nimlib.sdk.event.model;

/**
 * A published event, as handed to callers (EventListResponse.getEvents).
 */
public interface Event {
}
