/*
 * Declares the typed fields for the expandable details item, which a concrete subclass fills
 * through the protected constructor; the two inflate overloads build the layout through
 * inflateInternal and return the binding for it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for order_details_expandable_details_item: the expandable text in its content container, with a loading shimmer.
 */
public abstract class OrderDetailsExpandableDetailsItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView expandableText;

    /**
     * Nullable, unlike the other two fields: code that uses the shimmer binding must check for
     * null first.
     */
    @Nullable
    public final LoadingShimmerBinding loading;

    protected OrderDetailsExpandableDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout content,
            TextView expandableText,
            LoadingShimmerBinding loading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.expandableText = expandableText;
        this.loading = loading;
    }

    @NonNull
    public static OrderDetailsExpandableDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers need not pass one; the
        // four-argument form is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderDetailsExpandableDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through unchanged, so the inflated view is added to root only
        // when it is true.
        return ViewDataBinding.<OrderDetailsExpandableDetailsItemBinding>inflateInternal(inflater, R.layout.order_details_expandable_details_item, root, attachToRoot, component);
    }
}
