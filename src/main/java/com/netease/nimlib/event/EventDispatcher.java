package com.netease.nimlib.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered observers of SDK events (messages received, teams and members changed,
 * read receipts), on the thread that dispatches.
 */
public final class EventDispatcher {

    /** An event: its name, what it is about, and the push payload of received messages. */
    public static final class Event {
        public final String name;
        public final Object data;
        public final String payload;

        public Event(String name, Object data, String payload) {
            this.name = name;
            this.data = data;
            this.payload = payload;
        }
    }

    public interface Observer {
        void onEvent(Event event);
    }

    private static final List<Observer> OBSERVERS = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static void register(Observer observer) {
        OBSERVERS.add(observer);
    }

    public static void unregister(Observer observer) {
        OBSERVERS.remove(observer);
    }

    public static void dispatch(Event event) {
        for (Observer observer : OBSERVERS) {
            observer.onEvent(event);
        }
    }

    public static void dispatch(String name, Object data) {
        dispatch(new Event(name, data, null));
    }
}
