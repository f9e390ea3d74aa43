/*
 * Declares the product count text and an optional loading shimmer for a concrete binding subclass
 * to fill; inflate creates order_details_list_item_products_count and returns its binding as this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for order_details_list_item_products_count: the product count text and its loading shimmer.
 */
public abstract class OrderDetailsProductsCountBinding extends ViewDataBinding {
    /**
     * May be null, so callers must check it before using it.
     */
    @Nullable
    public final ShimmerFrameBinding loading;

    @NonNull
    public final TextView orderDetailsProductCount;

    protected OrderDetailsProductsCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShimmerFrameBinding loading,
            TextView orderDetailsProductCount) {
        // The superclass is given the local field count, the number of observable fields the
        // subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.orderDetailsProductCount = orderDetailsProductCount;
    }

    @NonNull
    public static OrderDetailsProductsCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the deprecated overload lets a caller
        // pass another one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderDetailsProductsCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OrderDetailsProductsCountBinding>inflateInternal(inflater, R.layout.order_details_list_item_products_count, root, attachToRoot, component);
    }
}
