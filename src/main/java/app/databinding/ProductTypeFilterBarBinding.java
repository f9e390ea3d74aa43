/*
 * Holds the TabLayout of a product-type filter bar and inflates R.layout.product_type_filter_bar
 * through inflateInternal. The short inflate overload supplies DataBindingUtil's default component
 * to the long one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.alrato.groceries.R;

public abstract class ProductTypeFilterBarBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    protected ProductTypeFilterBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }

    /**
     * With a null root the bar gets no layout params from a parent; attachToRoot true adds it to
     * root.
     */
    @NonNull
    public static ProductTypeFilterBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit type argument on inflateInternal fixes the returned binding type, and the
     * suppression covers its unchecked cast.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ProductTypeFilterBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProductTypeFilterBarBinding>inflateInternal(inflater, R.layout.product_type_filter_bar, root, attachToRoot, component);
    }
}
