// Stand-in for format.DayFormatter of material-calendarview 2.x (not served by any registry here; only 1.4.3, whose
// API is built on java.util.Date, is). Written from the app's callers: turns a day into text (here the content
// description MaterialCalendarView gives each day cell).
package com.prolificinteractive.materialcalendarview.format;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayFormatter {

    @NonNull
    String format(@NonNull CalendarDay day);
}
