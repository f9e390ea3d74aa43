/*
 * Gives this package constants equal to the app's R style ids, for callers that apply these
 * button, loading-view and dialog themes.
 */
package app.resources7;

import com.alrato.groceries.R;

/**
 * Style resource ids of the app's button, loading and dialog themes.
 */
public final class ThemeResources {
    /**
     * Each name matches its R.style field, with the dots of the style name turned into
     * underscores.
     */
    public static final int AlratoButton_Dark_LargeFont = R.style.AlratoButton_Dark_LargeFont;
    public static final int AlratoButton_Transparent_LargeFont = R.style.AlratoButton_Transparent_LargeFont;
    public static final int AlratoLoadingView_Light = R.style.AlratoLoadingView_Light;
    public static final int ButtonWithProgressBar_Dark = R.style.ButtonWithProgressBar_Dark;
    public static final int TransparentFullscreenDialogTheme = R.style.TransparentFullscreenDialogTheme;

    /**
     * Private, so the class only holds constants.
     */
    private ThemeResources() {
    }
}
