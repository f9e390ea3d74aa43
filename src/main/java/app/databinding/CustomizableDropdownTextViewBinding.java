/*
 * Declares the seven views of the customizable dropdown text view layout as public fields and
 * offers two static factories that inflate that layout through the data binding library. The
 * protected constructor only stores the views a subclass has already located, after the base class
 * records the root and its observed field count. inflate uses the default binding component and
 * delegates to inflateWithComponent, which asks inflateInternal for the binding mapped to the
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Abstract base holding the views of the customizable dropdown text view layout.
 */
public abstract class CustomizableDropdownTextViewBinding extends ViewDataBinding {

    // Views
    public final View dropdownViewLayoutDivider;
    public final ImageView dropdownTextViewIcon;
    public final TextView dropdownTextViewHintSmall;
    public final TextView dropdownTextViewHint;
    public final ImageView dropdownTextViewErrorIcon;
    public final TextView dropdownTextViewErrorText;
    public final TextView dropdownTextView;

    /**
     * Views are taken in field order, so a subclass must pass each located view in the matching
     * position; the ImageView and TextView parameters can be swapped among themselves without a
     * compile error.
     */
    protected CustomizableDropdownTextViewBinding(
            Object bindingComponent, View root, int localFieldCount, View dropdownViewLayoutDivider,
            ImageView dropdownTextViewIcon, TextView dropdownTextViewHintSmall, TextView dropdownTextViewHint,
            ImageView dropdownTextViewErrorIcon, TextView dropdownTextViewErrorText, TextView dropdownTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dropdownViewLayoutDivider = dropdownViewLayoutDivider;
        this.dropdownTextViewIcon = dropdownTextViewIcon;
        this.dropdownTextViewHintSmall = dropdownTextViewHintSmall;
        this.dropdownTextViewHint = dropdownTextViewHint;
        this.dropdownTextViewErrorIcon = dropdownTextViewErrorIcon;
        this.dropdownTextViewErrorText = dropdownTextViewErrorText;
        this.dropdownTextView = dropdownTextView;
    }

    @NonNull
    public static CustomizableDropdownTextViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
    ) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizableDropdownTextViewBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // The generic result is cast to this class, so the mapper must produce a subclass of it
        // for customizable_dropdown_text_view.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.customizable_dropdown_text_view, root, attachToRoot,
                bindingComponent
        );
    }
}
