/*
 * Describes a dark action button layout whose label text and click listener are bindable
 * variables. inflate builds R.layout.generic_action_dark_databinding_button and returns the
 * registered concrete subclass. That subclass implements setText and setClickListener, storing the
 * values in mText and mClickListener and applying them to button when bindings execute.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class GenericActionDarkButtonBinding extends ViewDataBinding {

    // UI Fields.
    @NonNull
    public final Button button;

    // Variables.
    @Nullable
    @Bindable
    protected String mText;

    @Nullable
    @Bindable
    protected View.OnClickListener mClickListener;

    // Inflate - create the view and bind the content to the layout.
    @NonNull
    public static GenericActionDarkButtonBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Delegates with the default component, so app-wide binding adapters take part.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GenericActionDarkButtonBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        // Passes both the parent and the attach flag through unchanged. The cast holds because the
        // layout id determines the concrete subclass.
        return (GenericActionDarkButtonBinding) inflateInternal(
                inflater,
                R.layout.generic_action_dark_databinding_button,
                root,
                attachToRoot,
                component
        );
    }

    // Constructor - uses super and then assigns views to fields.
    protected GenericActionDarkButtonBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    // Setters for variables.
    public abstract void setText(
        @Nullable String text
    );
    /**
     * Both setters accept null. What a null text or listener does to the button is decided by the
     * implementing subclass.
     */
    public abstract void setClickListener(
        @Nullable View.OnClickListener clickListener
    );
}
