/*
 * Declares the views of loading_item_view: a FrameLayout container, and in loadingViewModel the
 * binding of the included loading layout rather than a view. Both are final and set by the
 * constructor, and the layout has no variables. inflate passes DataBindingUtil's default component
 * to the deprecated overload, which has ViewDataBinding.inflateInternal inflate the layout and
 * cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.common.LoadingViewBinding;
import com.alrato.groceries.R;

/**
 * Binding for loading_item_view: a container holding the included loading view.
 */
public abstract class LoadingItemViewBinding extends ViewDataBinding {
    @NonNull
    public final LoadingViewBinding loadingViewModel;

    @NonNull
    public final FrameLayout loadingContainer;

    /**
     * The local field count goes to ViewDataBinding unchanged; the included binding comes first,
     * then the container.
     */
    protected LoadingItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingViewBinding loadingViewModel,
            FrameLayout loadingContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingViewModel = loadingViewModel;
        this.loadingContainer = loadingContainer;
    }

    @NonNull
    public static LoadingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoadingItemViewBinding>inflateInternal(inflater, R.layout.loading_item_view, root, attachToRoot, component);
    }
}
