package com.netease.nimlib.sdk.event.model;

/**
 * The result of one event subscription, as handed to callers (EventSubscribeResponse.getResults).
 */
public interface EventSubscribeResult {
}
