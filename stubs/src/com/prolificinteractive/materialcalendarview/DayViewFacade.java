// Stand-in for DayViewFacade of material-calendarview 2.x (not served by any registry here; only 1.4.3, whose API is
// built on java.util.Date, is). Written from the app's decorators: collects what the decorators of one day set, which
// MaterialCalendarView then applies to that day's cell. Later decorators replace drawables; spans add up.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class DayViewFacade {

    private Drawable backgroundDrawable;
    private Drawable selectionDrawable;
    private final List<Object> spans = new ArrayList<>();
    private boolean daysDisabled;

    DayViewFacade() {
    }

    /** Drawn behind the day while it is not the selected day (or always, when no selection drawable is set). */
    public void setBackgroundDrawable(@NonNull Drawable drawable) {
        if (drawable == null) throw new NullPointerException("drawable");
        backgroundDrawable = drawable;
    }

    /** Drawn behind the day while it is the selected day. */
    public void setSelectionDrawable(@NonNull Drawable drawable) {
        if (drawable == null) throw new NullPointerException("drawable");
        selectionDrawable = drawable;
    }

    /** A text span (colour, style, size ...) set over the day's label. */
    public void addSpan(@NonNull Object span) {
        if (span == null) throw new NullPointerException("span");
        spans.add(span);
    }

    /** Disabled days can't be selected and are drawn in the disabled text colour. */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    void reset() {
        backgroundDrawable = null;
        selectionDrawable = null;
        spans.clear();
        daysDisabled = false;
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }

    List<Object> getSpans() {
        return spans;
    }

    boolean areDaysDisabled() {
        return daysDisabled;
    }
}
