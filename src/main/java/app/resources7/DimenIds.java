/*
 * Gives this package constants equal to the app's R dimension ids.
 */
package app.resources7;

import com.alrato.groceries.R;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
    public static final int default_four_dp = R.dimen.default_four_dp;
    public static final int default_toolbar_elevation = R.dimen.default_toolbar_elevation;
    public static final int margin_default = R.dimen.margin_default;

    /**
     * Private, so the class only holds constants.
     */
    private DimenIds() {
    }
}
