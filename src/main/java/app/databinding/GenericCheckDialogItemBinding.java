/*
 * Declares the views of the generic_check_dialog_item layout as final fields set once by the
 * constructor: an option row with a title and a check image inside a ConstraintLayout. The class
 * adds no variables, so a concrete subclass only has to supply the views. Both inflate methods end
 * in ViewDataBinding.inflateInternal; the three-argument form fills in DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for generic_check_dialog_item: an option's title and its check mark.
 */
public abstract class GenericCheckDialogItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView genericCheckDialogItemCheck;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView title;

    /**
     * The local field count goes straight to ViewDataBinding, and the views are stored in the
     * order given, check image first.
     */
    protected GenericCheckDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView genericCheckDialogItemCheck,
            ConstraintLayout itemLayout,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genericCheckDialogItemCheck = genericCheckDialogItemCheck;
        this.itemLayout = itemLayout;
        this.title = title;
    }

    @NonNull
    public static GenericCheckDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GenericCheckDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root only when attachToRoot is true and casts
        // the result to this type.
        return ViewDataBinding.<GenericCheckDialogItemBinding>inflateInternal(inflater, R.layout.generic_check_dialog_item, root, attachToRoot, component);
    }
}
