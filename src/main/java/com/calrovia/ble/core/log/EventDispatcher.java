/*
 * Keeps a process-wide log of workflow events and notifies listeners. dispatch builds an Event
 * stamped with the current time, appends it, trims the list to the newest 500 and calls each
 * listener in registration order. Every method synchronizes on the single instance, so
 * dispatching, reading and changing listeners from different threads do not interleave.
 */
package com.calrovia.ble.core.log;

import com.calrovia.ble.core.log.type.MessageType2;

import java.util.ArrayList;
import java.util.List;

/**
 * The BLE event log: keeps what the workflow reports per device and hands each entry to the
 * registered listeners.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private static final int MAX_EVENTS = 500;

    public interface Listener {
        void onEvent(Event event);
    }

    public static class Event {
        public final String macAddress;
        public final MessageType2 type;
        public final boolean success;
        public final String message;
        public final String characteristic;
        public final long time = System.currentTimeMillis();

        public Event(String macAddress, MessageType2 type, boolean success, String message, String characteristic) {
            this.macAddress = macAddress;
            this.type = type;
            this.success = success;
            this.message = message;
            this.characteristic = characteristic;
        }

        @Override
        public String toString() {
            return "[" + macAddress + "] " + type + (success ? " " : " failed ") + message
                    + (characteristic == null ? "" : " (" + characteristic + ")");
        }
    }

    private final List<Event> events = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized Event dispatch(String macAddress, MessageType2 type, boolean success, String message,
            String characteristic) {
        Event event = new Event(macAddress, type, success, message, characteristic);
        events.add(event);
        // Each call adds one entry, so removing the oldest keeps the size at 500: the 501st event
        // pushes out the first.
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
        // Listeners get a snapshot, so one that adds or removes listeners inside onEvent does not
        // disturb this loop; the lock stays held while they run.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
        return event;
    }

    public synchronized List<Event> getEvents() {
        // Returns a copy, so callers can iterate it while new events keep arriving.
        return new ArrayList<>(events);
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
