package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Abstract base holding the views of the customizable edit text layout.
 */
public abstract class CustomizableEditTextBinding extends ViewDataBinding {

    // Views
    public final View underlineView;
    public final View dividerView;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView helperText;
    public final ImageView clearIcon;
    public final TextView errorText;
    public final EditText inputField;

    /**
     * Views are assigned by position. Many share a type (TextView, ImageView, View), so swapping
     * arguments compiles but binds the wrong views.
     */
    protected CustomizableEditTextBinding(
            Object bindingComponent, View root, int localFieldCount, View underlineView,
            View dividerView, ImageView iconImage, TextView titleText, TextView hintText,
            TextView helperText, ImageView clearIcon, TextView errorText, EditText inputField
    ) {
        super(bindingComponent, root, localFieldCount);
        this.underlineView = underlineView;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.hintText = hintText;
        this.helperText = helperText;
        this.clearIcon = clearIcon;
        this.errorText = errorText;
        this.inputField = inputField;
    }

    @NonNull
    public static CustomizableEditTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
    ) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizableEditTextBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // Inflates customizable_edit_text and returns its binding as this abstract type. root may
        // be null.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.customizable_edit_text, root, attachToRoot,
                bindingComponent
        );
    }

}
