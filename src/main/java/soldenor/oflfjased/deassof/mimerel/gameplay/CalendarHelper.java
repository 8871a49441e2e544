/*
 * Writes an event with one reminder into the device calendar through the calendar content
 * provider, using the first calendar the provider returns. addEvent gets its target from
 * findCalendarId and reports success or failure as a boolean instead of throwing.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import jalrito.wslo.deassof.Api;

import org.jetbrains.annotations.NotNull;

import java.util.TimeZone;

public final class CalendarHelper {
    public static final CalendarHelper INSTANCE = new CalendarHelper();

    public final boolean addEvent(@NotNull Activity activity, @NotNull String key, @NotNull String startTime, @NotNull String endTime, @NotNull String title, @NotNull String content) {
        // A negative id means no calendar row exists or the query failed, so nothing is inserted.
        int calId = findCalendarId();
        if (calId < 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        // Start and end are stored as the given strings without conversion, and the default time
        // zone's id is attached below.
        values.put("dtstart", startTime);
        values.put("dtend", endTime);
        values.put("hasAlarm", (Integer) 1);
        values.put("title", title);
        values.put("description", content);
        values.put("calendar_id", Integer.valueOf(calId));
        values.put("eventTimezone", TimeZone.getDefault().getID());
        try {
            Uri event = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (event != null) {
                // The new event's id is the last path segment of the returned URI, and it links
                // the reminder row to the event.
                long eventID = ContentUris.parseId(event);
                ContentValues reminders = new ContentValues();
                reminders.put("event_id", Long.valueOf(eventID));
                // The reminder fires zero minutes before the start, with method 1, the provider's
                // alert method.
                reminders.put("minutes", (Integer) 0);
                reminders.put("method", (Integer) 1);
                activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final int findCalendarId() {
        // try-with-resources closes the cursor and skips a null one; the _id of the first row of
        // the unsorted query is used.
        try (Cursor cur = Api.getContext().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)) {
            int calId = -1;
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                calId = cur.getInt(cur.getColumnIndex("_id"));
            }
            return calId;
        } catch (Exception e) {
            return -1;
        }
    }
}
