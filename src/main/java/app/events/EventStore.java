package app.events;

import java.util.ArrayList;

/**
 * Cache of the default event list used by CalendarActivity.bindDate.
 */
public final class EventStore {
    public static ArrayList events;

    private EventStore() {
    }
}
