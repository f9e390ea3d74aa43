// Stand-in for OnDateSelectedListener of material-calendarview 2.x (not served by any registry here; only 1.4.3,
// whose API is built on java.util.Date, is). Written from the app's callers.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {

    /** Called when the user taps a day: selected is true for the newly selected day. */
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
