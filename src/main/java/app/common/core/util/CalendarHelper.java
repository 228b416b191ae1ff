/*
 * Adds one event to the system calendar through the Calendar content provider. addCalendarEvent
 * takes a calendar id from findCalendar, falls back to createCalendar, and inserts the event
 * there. Both helpers return -1 when they get no id, which addCalendarEvent turns into false.
 */
package app.common.core.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes a meeting into the system calendar, into the first calendar there is or, when there is
 * none, into a local calendar made under the given account name.
 */
public class CalendarHelper {

    public static boolean addCalendarEvent(Context context, String accountName, String title, long start, long end) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = findCalendar(resolver);
        // Creation is tried only when no calendar exists; a second -1 means both steps failed.
        if (calendarId < 0) calendarId = createCalendar(resolver, accountName);
        if (calendarId < 0) return false;
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        // start and end are stored as given, in epoch milliseconds as Events.DTSTART expects,
        // together with the device's default time zone.
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // True only when the provider returns a URI for the new row.
        return resolver.insert(CalendarContract.Events.CONTENT_URI, event) != null;
    }

    private static long findCalendar(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) return -1;
        try {
            // The first row the provider returns is used, whatever account it belongs to; no rows
            // yields -1, and the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static long createCalendar(ContentResolver resolver, String accountName) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountName);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // The provider accepts a new calendar only from a sync adapter, so the URI carries that
        // flag plus the same account name and local account type as the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // The new row id is the URI's last segment; for example, a last segment "12" gives 12.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
