// Stand-in for CalendarDay of material-calendarview 2.x (com.prolificinteractive:material-calendarview:2.x, not
// served by any registry here; only 1.4.3, whose API is built on java.util.Date, is). Written from the app's callers:
// an immutable day over a threeten LocalDate, equal, hashed and ordered by that date.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

import org.threeten.bp.LocalDate;

public final class CalendarDay {

    @NonNull
    private final LocalDate date;

    private CalendarDay(@NonNull LocalDate date) {
        this.date = date;
    }

    /** The current day in the system time zone. */
    @NonNull
    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    /** @param month 1 (January) to 12 (December) */
    @NonNull
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(LocalDate.of(year, month, day));
    }

    @NonNull
    public static CalendarDay from(@NonNull LocalDate date) {
        if (date == null) throw new NullPointerException("date");
        return new CalendarDay(date);
    }

    @NonNull
    public LocalDate getDate() {
        return date;
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        return date.isBefore(other.date);
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        return date.isAfter(other.date);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}
