package styleable;

import com.alrato.groceries.R;

/**
 * Attribute arrays of the shared custom views.
 */
public final class StyleableAttrs {
    public static final int[] BadgeBottomNavigationView = R.styleable.BadgeBottomNavigationView;

    private StyleableAttrs() {
    }
}
