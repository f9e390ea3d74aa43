// Stand-in for DayViewDecorator of material-calendarview 2.x (not served by any registry here; only 1.4.3, whose API
// is built on java.util.Date, is). Written from the app's decorators: MaterialCalendarView asks each added decorator
// about every day it shows and lets it decorate the days it selects.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    /** True when this decorator applies to the given day. */
    boolean shouldDecorate(CalendarDay day);

    /** Sets this decorator's look on the facade of a day it selected. */
    void decorate(DayViewFacade view);
}
