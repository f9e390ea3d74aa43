/*
 * Defines the view holder for a labelled toggle: a container, its label and a frame, plus a
 * nullable Boolean flag that a concrete subclass stores through setFlag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BooleanToggleBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mFlag;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final FrameLayout frame;

    protected BooleanToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout container, TextView label, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.frame = frame;
    }

    /**
     * Takes a boxed Boolean, so null is a legal third state alongside true and false.
     */
    public abstract void setFlag(@Nullable Boolean flag);
}
