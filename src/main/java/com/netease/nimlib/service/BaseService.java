package com.netease.nimlib.service;

/**
 * Base of the SDK's API services: their asynchronous calls go through the one dispatcher.
 */
public class BaseService {

    private static final Dispatcher DISPATCHER = new Dispatcher();

    public Dispatcher getDispatcher() {
        return DISPATCHER;
    }
}
