/*
 * Gives this package constants equal to the app's R colour ids.
 */
package app.resources7;

import com.alrato.groceries.R;

/**
 * Colour resource ids.
 */
public final class ColorRes {
    public static final int wOyster = R.color.wOyster;
    public static final int wSquidInk = R.color.wSquidInk;
    public static final int white = R.color.white;
    public static final int white60 = R.color.white60;

    /**
     * Private, so the class only holds constants.
     */
    private ColorRes() {
    }
}
