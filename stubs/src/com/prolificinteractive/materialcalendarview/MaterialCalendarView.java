// Stand-in for MaterialCalendarView of material-calendarview 2.x (com.prolificinteractive:material-calendarview:2.x,
// not served by any registry here; only 1.4.3, whose API is built on java.util.Date, is). Written from the app's
// callers, with only the members they use: a vertical LinearLayout with a top bar (previous / month title / next),
// a row of weekday labels and the shown month's days in a 7-column grid. Each day cell gets what the added
// decorators set on it (background or selection drawable, text spans, disabled); a tap on an enabled day selects it
// and is reported to the OnDateSelectedListener; moving to another month is reported to the OnMonthChangedListener.
// Single selection only; setting the selection from code reports nothing.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    /** showOtherDates flags: which days beyond the shown month's selectable days still get a cell. */
    public static final int SHOW_NONE = 0;
    public static final int SHOW_OTHER_MONTHS = 1;
    public static final int SHOW_OUT_OF_RANGE = 2;
    public static final int SHOW_DECORATED_DISABLED = 4;

    private static final int ROWS = 6;
    private static final int TILE_DP = 44;

    private final LinearLayout topbar;
    private final TextView title;
    private final TextView previousButton;
    private final TextView nextButton;
    private final TextView[] weekDayViews = new TextView[7];
    private final LinearLayout[] rows = new LinearLayout[ROWS];
    private final TextView[] dayViews = new TextView[ROWS * 7];
    private final CalendarDay[] cellDays = new CalendarDay[ROWS * 7];

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final DayViewFacade facade = new DayViewFacade();

    private State state = new State(new StateBuilder());
    private LocalDate currentMonth = LocalDate.now().withDayOfMonth(1);
    @Nullable private CalendarDay selectedDate;
    private int showOtherDates = SHOW_DECORATED_DISABLED;
    @Nullable private CharSequence[] weekDayLabels;
    @Nullable private DayFormatter contentDescriptionFormatter;
    @Nullable private OnDateSelectedListener dateListener;
    @Nullable private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int tile = dp(TILE_DP);

        topbar = new LinearLayout(context);
        topbar.setOrientation(HORIZONTAL);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = arrow(context, "\u2039");
        previousButton.setOnClickListener(v -> goToPrevious());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        nextButton = arrow(context, "\u203A");
        nextButton.setOnClickListener(v -> goToNext());
        topbar.addView(previousButton, new LayoutParams(tile, tile));
        topbar.addView(title, new LayoutParams(0, tile, 1f));
        topbar.addView(nextButton, new LayoutParams(tile, tile));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        weekDays.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            weekDayViews[i] = label;
            weekDays.addView(label, new LayoutParams(0, tile, 1f));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ColorStateList dayTextColors = new ColorStateList(
                new int[][] {new int[] {-android.R.attr.state_enabled}, new int[0]},
                new int[] {Color.argb(97, 0, 0, 0), Color.argb(222, 0, 0, 0)});
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(dayTextColors);
                cell.setOnClickListener(v -> onDayClicked(index));
                dayViews[index] = cell;
                row.addView(cell, new LayoutParams(0, tile, 1f));
            }
            rows[r] = row;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    // ---- state: first day of week and the min/max range ----

    @NonNull
    public State state() {
        return state;
    }

    /** The committed settings of the calendar; edit() starts a builder from them. */
    public class State {
        final boolean cacheCalendarPosition;
        @NonNull final DayOfWeek firstDayOfWeek;
        @Nullable final LocalDate minimumDate;
        @Nullable final LocalDate maximumDate;

        State(StateBuilder builder) {
            cacheCalendarPosition = builder.cacheCalendarPosition;
            firstDayOfWeek = builder.firstDayOfWeek;
            minimumDate = builder.minimumDate;
            maximumDate = builder.maximumDate;
        }

        @NonNull
        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private boolean cacheCalendarPosition;
        @NonNull private DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
        @Nullable private LocalDate minimumDate;
        @Nullable private LocalDate maximumDate;

        StateBuilder() {
        }

        StateBuilder(State from) {
            cacheCalendarPosition = from.cacheCalendarPosition;
            firstDayOfWeek = from.firstDayOfWeek;
            minimumDate = from.minimumDate;
            maximumDate = from.maximumDate;
        }

        /** When true, a commit keeps the shown month if it is still within the range. */
        @NonNull
        public StateBuilder isCacheCalendarPositionEnabled(boolean enabled) {
            cacheCalendarPosition = enabled;
            return this;
        }

        @NonNull
        public StateBuilder setFirstDayOfWeek(@NonNull DayOfWeek day) {
            firstDayOfWeek = day;
            return this;
        }

        /** Days before this one can't be selected or navigated to; null for no limit. */
        @NonNull
        public StateBuilder setMinimumDate(@Nullable LocalDate date) {
            minimumDate = date;
            return this;
        }

        /** Days after this one can't be selected or navigated to; null for no limit. */
        @NonNull
        public StateBuilder setMaximumDate(@Nullable LocalDate date) {
            maximumDate = date;
            return this;
        }

        /** Applies these settings to the calendar and redraws it. */
        public void commit() {
            state = new State(this);
            LocalDate month = cacheCalendarPosition ? currentMonth
                    : (selectedDate != null ? selectedDate.getDate() : LocalDate.now()).withDayOfMonth(1);
            showMonth(clampMonth(month));
        }
    }

    // ---- months ----

    /** Shows the month of the given day. */
    public void setCurrentDate(@Nullable LocalDate date) {
        if (date == null) return;
        showMonth(date.withDayOfMonth(1));
    }

    public boolean canGoBack() {
        return state.minimumDate == null || currentMonth.isAfter(state.minimumDate.withDayOfMonth(1));
    }

    public boolean canGoForward() {
        return state.maximumDate == null || currentMonth.isBefore(state.maximumDate.withDayOfMonth(1));
    }

    public void goToPrevious() {
        if (canGoBack()) showMonth(currentMonth.minusMonths(1));
    }

    public void goToNext() {
        if (canGoForward()) showMonth(currentMonth.plusMonths(1));
    }

    public void setOnMonthChangedListener(@Nullable OnMonthChangedListener listener) {
        monthListener = listener;
    }

    private LocalDate clampMonth(LocalDate month) {
        if (state.minimumDate != null && month.isBefore(state.minimumDate.withDayOfMonth(1))) {
            return state.minimumDate.withDayOfMonth(1);
        }
        if (state.maximumDate != null && month.isAfter(state.maximumDate.withDayOfMonth(1))) {
            return state.maximumDate.withDayOfMonth(1);
        }
        return month;
    }

    private void showMonth(LocalDate month) {
        boolean changed = !month.equals(currentMonth);
        currentMonth = month;
        refresh();
        if (changed && monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(month));
        }
    }

    // ---- selection ----

    /** The selected day, or null when none is selected. */
    @Nullable
    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /** Selects the given day (null clears the selection) without telling the listener. */
    public void setSelectedDate(@Nullable LocalDate date) {
        selectedDate = date == null ? null : CalendarDay.from(date);
        refresh();
    }

    public void setOnDateChangedListener(@Nullable OnDateSelectedListener listener) {
        dateListener = listener;
    }

    private void onDayClicked(int index) {
        CalendarDay day = cellDays[index];
        if (day == null || !dayViews[index].isEnabled()) return;
        selectedDate = day;
        refresh();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }

    // ---- decorators ----

    public void addDecorator(@NonNull DayViewDecorator decorator) {
        decorators.add(decorator);
        refresh();
    }

    public void addDecorators(@NonNull Collection<? extends DayViewDecorator> more) {
        decorators.addAll(more);
        refresh();
    }

    public void removeDecorators() {
        decorators.clear();
        refresh();
    }

    /** Asks every decorator again, for decorators whose answers have changed. */
    public void invalidateDecorators() {
        refresh();
    }

    // ---- look ----

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A combination of the SHOW_* flags. */
    public void setShowOtherDates(int flags) {
        showOtherDates = flags;
        refresh();
    }

    /** Seven labels in ISO order, Monday first; they are shown rotated to the first day of the week. */
    public void setWeekDayLabels(@ArrayRes int arrayRes) {
        CharSequence[] labels = getResources().getTextArray(arrayRes);
        if (labels.length != 7) throw new IllegalArgumentException("need 7 weekday labels, got " + labels.length);
        weekDayLabels = labels;
        refresh();
    }

    /** Gives each day cell the formatter's text as its content description. */
    public void setDayFormatterContentDescription(@Nullable DayFormatter formatter) {
        contentDescriptionFormatter = formatter;
        refresh();
    }

    private void refresh() {
        if (dayViews[dayViews.length - 1] == null) return; // still constructing
        title.setText(currentMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        previousButton.setEnabled(canGoBack());
        nextButton.setEnabled(canGoForward());

        DayOfWeek first = state.firstDayOfWeek;
        for (int i = 0; i < 7; i++) {
            DayOfWeek dow = first.plus(i);
            weekDayViews[i].setText(weekDayLabels != null
                    ? weekDayLabels[dow.getValue() - 1]
                    : dow.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        }

        int lead = (currentMonth.getDayOfWeek().getValue() - first.getValue() + 7) % 7;
        LocalDate start = currentMonth.minusDays(lead);
        for (int r = 0; r < ROWS; r++) {
            boolean rowInMonth = false;
            for (int c = 0; c < 7; c++) {
                int index = r * 7 + c;
                LocalDate date = start.plusDays(index);
                rowInMonth |= date.getMonth() == currentMonth.getMonth();
                bindDay(dayViews[index], index, date);
            }
            rows[r].setVisibility(rowInMonth ? VISIBLE : GONE);
        }
    }

    private void bindDay(TextView cell, int index, LocalDate date) {
        CalendarDay day = CalendarDay.from(date);
        boolean inMonth = date.getMonth() == currentMonth.getMonth();
        boolean inRange = (state.minimumDate == null || !date.isBefore(state.minimumDate))
                && (state.maximumDate == null || !date.isAfter(state.maximumDate));

        facade.reset();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        boolean disabled = facade.areDaysDisabled();

        boolean shown = (inMonth || (showOtherDates & SHOW_OTHER_MONTHS) != 0)
                && (inRange || (showOtherDates & SHOW_OUT_OF_RANGE) != 0)
                && (!disabled || (showOtherDates & SHOW_DECORATED_DISABLED) != 0);
        if (!shown) {
            cellDays[index] = null;
            cell.setText(null);
            cell.setBackground(null);
            cell.setContentDescription(null);
            cell.setEnabled(false);
            cell.setVisibility(INVISIBLE);
            return;
        }

        cellDays[index] = day;
        cell.setVisibility(VISIBLE);
        cell.setEnabled(inMonth && inRange && !disabled);

        SpannableString label = new SpannableString(String.valueOf(date.getDayOfMonth()));
        for (Object span : facade.getSpans()) {
            label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cell.setText(label);

        Drawable background = day.equals(selectedDate) && facade.getSelectionDrawable() != null
                ? facade.getSelectionDrawable() : facade.getBackgroundDrawable();
        cell.setBackground(copyOf(background));
        cell.setSelected(day.equals(selectedDate));

        cell.setContentDescription(contentDescriptionFormatter != null
                ? contentDescriptionFormatter.format(day) : date.toString());
    }

    // One drawable instance can't be the background of many views at once (one callback, one set of bounds), so
    // each cell gets its own drawable from the decorator's, sharing its state (tint included).
    @Nullable
    private Drawable copyOf(@Nullable Drawable drawable) {
        if (drawable == null) return null;
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState != null ? constantState.newDrawable(getResources()) : drawable;
    }

    private TextView arrow(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return view;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
