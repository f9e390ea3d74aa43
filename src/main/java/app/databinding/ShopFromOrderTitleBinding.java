/*
 * Abstract data-binding base for the shop_from_this_order_view_model_title layout. Both inflate
 * overloads pass that layout id to ViewDataBinding.inflateInternal, which creates the concrete
 * binding. The subclass implements setViewModel to store a Content in mViewModel and trigger a
 * rebind of the title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.trolley.content.ProductCategoryKey.Content;

import com.alrato.groceries.R;

/**
 * Base for the title layout that shows a Content name next to a loading placeholder. The
 * fields are fixed once by the subclass constructor.
 */
public abstract class ShopFromOrderTitleBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerFrameBinding loadingIndicator;
    @NonNull
    public final FrameLayout container;
    /**
     * Written only through setViewModel and read by the subclass during executeBindings.
     */
    @Bindable
    protected Content mViewModel;
    @NonNull
    public final TextView titleView;

    protected ShopFromOrderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ShimmerFrameBinding loadingIndicator, FrameLayout container, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.container = container;
        this.titleView = titleView;
    }

    public static ShopFromOrderTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShopFromOrderTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; either way the returned
        // binding wraps the inflated layout.
        return ViewDataBinding.<ShopFromOrderTitleBinding>inflateInternal(inflater, R.layout.shop_from_this_order_view_model_title, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable Content viewModel);
}
