/*
 * Gives this package constants equal to the app's R view ids used by shared layouts, such as a
 * progress button, a loading view, snackbar parts, titles and messages.
 */
package app.resources7;

import com.alrato.groceries.R;

/**
 * View ids of the shared UI layouts.
 */
public final class IdRes {
    /**
     * The constants are kept in alphabetical order; each one takes its name and value from the
     * matching R.id field.
     */
    public static final int button_with_progress_bar_button_text = R.id.button_with_progress_bar_button_text;
    public static final int indeterminate_progress_bar = R.id.indeterminate_progress_bar;
    public static final int loading_animation_view = R.id.loading_animation_view;
    public static final int message = R.id.message;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_card = R.id.snackbar_card;
    public static final int snackbar_description = R.id.snackbar_description;
    public static final int snackbar_icon = R.id.snackbar_icon;
    public static final int snackbar_title = R.id.snackbar_title;
    public static final int text_view_message = R.id.text_view_message;
    public static final int text_view_title = R.id.text_view_title;
    public static final int title = R.id.title;
    public static final int toolbar_title = R.id.toolbar_title;

    /**
     * Private, so the class only holds constants.
     */
    private IdRes() {
    }
}
