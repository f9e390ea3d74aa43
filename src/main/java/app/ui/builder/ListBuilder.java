/*
 * Collects list items and keeps the AuthService host and style key it was built with.
 * buildResult() returns getStyle(), and applyDefaults() reaches the base apply().
 */
package app.ui.builder;

import java.util.ArrayList;
import java.util.Collections;

public class ListBuilder extends CarouselType implements O1.e_2 {

    protected ArrayList<Object> items = new ArrayList<>();
    protected final AuthService host;
    final AuthService.ActivityResultContract styleKey;
    private Q1.j_2 style;

    public ListBuilder(AuthService host, AuthService.ActivityResultContract styleKey) {
        super(host);
        this.host = host;
        this.styleKey = styleKey;
    }


    /**
     * Returns whatever getStyle() currently holds and builds nothing new.
     */
    @Override
    public Q1.e_2 buildResult() {
        return this.getStyle();
    }

    @Override
    public void apply() {
        // Intentionally empty; applyDefaults() runs the base apply.
    }

    /**
     * Appends the arguments in order, keeping duplicates, and returns this for chaining. With no
     * arguments nothing changes.
     */
    public ListBuilder addItems(Object... items) {
        Collections.addAll(this.items, items);
        return this;
    }

    public void applyDefaults() {
        super.apply();
    }

    public Q1.j_2 getStyle() {
        return style;
    }

    public AuthService.ActivityResultContract getStyleKey() {
        return styleKey;
    }
}
