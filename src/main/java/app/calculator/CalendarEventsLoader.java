/*
 * Parses a bar-separated asset into CalendarEvent objects and keeps them in a static field that
 * the constructor fills only when it is first needed. A role-14 loader needs
 * MainApplication.context to be set before it is made, since loadEvents reads the assets through
 * it.
 */
package app.calculator;

import android.content.Context;
import android.util.Log;

import app.calendar.event.CalendarEvent;
import ir.galvolia.meta.application.MainApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Loader of shared tables, chosen by role. Role 14 fills the static events list once from the
 * asset calendar_events.txt: one event a line, "MMDD|text"; lines starting with # are comments.
 */
public final class CalendarEventsLoader {
    public static final String EVENTS_ASSET = "calendar_events.txt";
    public static ArrayList<CalendarEvent> events;

    public final int role;

    public CalendarEventsLoader(int role) {
        this.role = role;
        // The null check loads the file only once per process. A failed read still leaves an empty
        // list, which is not null, so the load is never tried again.
        if (role == 14 && events == null) {
            events = loadEvents(MainApplication.context);
        }
    }

    public static ArrayList<CalendarEvent> loadEvents(Context context) {
        ArrayList<CalendarEvent> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(EVENTS_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the first bar splits the line, so the text may itself contain '|':
                // "0101|a|b" gives date "0101" and text "a|b".
                int bar = line.indexOf('|');
                // Blank lines and other lines without a bar get -1 here and are skipped along with
                // the comment lines.
                if (line.startsWith("#") || bar < 0) {
                    continue;
                }
                list.add(new CalendarEvent(line.substring(0, bar).trim(), line.substring(bar + 1).trim()));
            }
        } catch (IOException e) {
            // The events read before the error are still returned.
            Log.e("CalendarEventsLoader", "events not read", e);
        }
        return list;
    }
}
