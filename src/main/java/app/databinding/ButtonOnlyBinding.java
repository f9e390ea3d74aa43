/*
 * Declares the typed binding for wrapped_generic_action_dark_button, which exposes its one Button
 * as a final field. Both static inflate methods use that layout, and the three-argument form
 * passes the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for wrapped_generic_action_dark_button: a single Button.
 */
public abstract class ButtonOnlyBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    protected ButtonOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button) {
        // _localFieldCount comes from the concrete subclass and counts the observable fields it
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    @NonNull
    public static ButtonOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root before the binding is returned. The result
        // is the subclass the library generates for this layout.
        return ViewDataBinding.<ButtonOnlyBinding>inflateInternal(inflater, R.layout.wrapped_generic_action_dark_button, root, attachToRoot, component);
    }
}
