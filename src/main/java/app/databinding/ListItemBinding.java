/*
 * Declares the five view fields of a list row binding, namely checkbox, label, subtitle, divider
 * and container. Concrete subclasses fill them once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public final ConstraintLayout container;

    public final View divider;

    public final TextView label;

    public final TextView subtitle;

    protected ListItemBinding(Object bindingComponent, View root,
            int localFieldCount, CheckBox checkBox, TextView label, View divider,
            TextView subtitle, ConstraintLayout container) {
        // localFieldCount tells the base binding how many observable slots to reserve; the views
        // are stored as passed.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
        this.divider = divider;
        this.subtitle = subtitle;
        this.container = container;
    }
}
