/*
 * Declares the typed binding for order_checkout_databinding_button, whose one variable is the
 * button's click listener. The subclass implements setClickListener and stores the value in
 * mClickListener. The getter reads that field directly, and the static inflate methods use the
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for order_checkout_databinding_button: a Button whose click listener is its only variable.
 */
public abstract class ClickableButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    /**
     * Null until setClickListener is called. Subclasses write it, so the getter shows the last
     * value set.
     */
    @Nullable
    protected OnClickListener mClickListener;

    protected ClickableButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * Abstract because the generated subclass must also mark the binding dirty so the listener
     * reaches the button.
     */
    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ClickableButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClickableButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates order_checkout_databinding_button and returns its generated binding. With
        // attachToRoot true the view is added to root.
        return ViewDataBinding.<ClickableButtonBinding>inflateInternal(inflater, R.layout.order_checkout_databinding_button, root, attachToRoot, component);
    }
}
