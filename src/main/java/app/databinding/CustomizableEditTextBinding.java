/*
 * Abstract data-binding base for the customizable edit text layout, holding nine view references
 * that a subclass sets through the protected constructor. The static inflate methods create the
 * binding for that layout through ViewDataBinding.inflateInternal, which supplies the concrete
 * generated subclass; inflate fills in the default binding component and forwards to
 * inflateWithComponent.
 */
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

public abstract class CustomizableEditTextBinding extends ViewDataBinding {

    // Views
    public final View inputLayoutDivider;
    public final View dividerView;
    public final ImageView textInputIcon;
    public final TextView textInputHintSmall;
    public final TextView textInputHint;
    public final TextView textInputInfoText;
    public final ImageView textInputErrorIcon;
    public final TextView textInputErrorText;
    public final EditText textInputView;

    /**
     * Forwards component, root and localFieldCount to ViewDataBinding before storing each view as
     * given.
     */
    protected CustomizableEditTextBinding(
            Object bindingComponent, View root, int localFieldCount, View inputLayoutDivider,
            View dividerView, ImageView textInputIcon, TextView textInputHintSmall, TextView textInputHint,
            TextView textInputInfoText, ImageView textInputErrorIcon, TextView textInputErrorText, EditText textInputView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputLayoutDivider = inputLayoutDivider;
        this.dividerView = dividerView;
        this.textInputIcon = textInputIcon;
        this.textInputHintSmall = textInputHintSmall;
        this.textInputHint = textInputHint;
        this.textInputInfoText = textInputInfoText;
        this.textInputErrorIcon = textInputErrorIcon;
        this.textInputErrorText = textInputErrorText;
        this.textInputView = textInputView;
    }

    @NonNull
    public static CustomizableEditTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
    ) {
        // Uses whatever default component DataBindingUtil currently holds, which is null unless
        // one was set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizableEditTextBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // inflateInternal is generic over the binding type, so its result is returned as this
        // class with no cast; attachToRoot is passed through, so with true the inflated view is
        // added to root.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.customizable_edit_text, root, attachToRoot,
                bindingComponent
        );
    }

}
