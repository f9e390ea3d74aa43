// Stand-in for OnMonthChangedListener of material-calendarview 2.x (not served by any registry here; only 1.4.3,
// whose API is built on java.util.Date, is). Written from the app's callers.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnMonthChangedListener {

    /** Called when the calendar shows another month; date is the first day of that month. */
    void onMonthChanged(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date);
}
