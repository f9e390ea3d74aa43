/*
 * Declares the seven views of the information_view layout as final fields set once by the
 * constructor, with no variables of its own. The two inflate methods differ only in the component.
 * inflate passes DataBindingUtil's default one to inflateWithComponent, which hands the layout and
 * parent to ViewDataBinding.inflateInternal.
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
 * Abstract base holding the views of the information view layout.
 */
public abstract class InformationViewBinding extends ViewDataBinding {

    // Views
    public final View topSpace;
    public final View bottomSpace;
    public final View divider;
    public final ImageView icon;
    public final TextView informationTitle;
    public final TextView informationMessage;
    public final TextView callToAction;

    /**
     * Stores the views exactly as passed; nothing here checks them for null.
     */
    protected InformationViewBinding(
            Object bindingComponent, View root, int localFieldCount, View topSpace, View bottomSpace, View divider, ImageView icon, TextView informationTitle, TextView informationMessage, TextView callToAction
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.divider = divider;
        this.icon = icon;
        this.informationTitle = informationTitle;
        this.informationMessage = informationMessage;
        this.callToAction = callToAction;
    }

    @NonNull
    public static InformationViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
    ) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InformationViewBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent
    ) {
        // The type argument is inferred from the return type, so the result of inflateInternal is
        // cast to InformationViewBinding. The view is attached to root only when attachToRoot is
        // true.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.information_view, root, attachToRoot,
                bindingComponent
        );
    }
}
