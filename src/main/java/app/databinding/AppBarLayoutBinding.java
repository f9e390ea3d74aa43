/*
 * Declares the typed binding for a screen with an app bar and a ViewFlipper. The flipper switches
 * among three ViewStubProxy children: loading, error and content. It exposes each piece as a
 * public final field set once in the constructor, plus static inflate methods that use
 * base_toolbar_flipper_activity. The stubs are proxies, so their layouts exist only after they are
 * inflated. navigation and toolbarContainer are bindings of included layouts rather than plain
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.databinding.common.LoadingViewBinding;
import app.databinding.common.ToolbarWithTitleBinding;
import com.alrato.groceries.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for base_toolbar_flipper_activity: the app bar with its toolbar, and a flipper over the
 * loading, error and content stubs.
 */
public abstract class AppBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout melbeLioToolbar;

    /**
     * A ViewStubProxy wraps a ViewStub. The content view exists only after the stub is inflated,
     * and until then the proxy holds only the stub.
     */
    @NonNull
    public final ViewStubProxy content;

    @NonNull
    public final ViewStubProxy error;

    /**
     * Holds the loading, error and content children. Which one shows depends on the flipper's
     * displayed child.
     */
    @NonNull
    public final ViewFlipper flipper;

    /**
     * Binding of an included layout, so its views are reached through this object.
     */
    @NonNull
    public final LoadingViewBinding navigation;

    @NonNull
    public final ViewStubProxy loading;

    /**
     * Nullable, unlike the other fields, so callers must check it before use.
     */
    @Nullable
    public final ToolbarWithTitleBinding toolbarContainer;

    protected AppBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout melbeLioToolbar,
            ViewStubProxy content,
            ViewStubProxy error,
            ViewFlipper flipper,
            LoadingViewBinding navigation,
            ViewStubProxy loading,
            ToolbarWithTitleBinding toolbarContainer) {
        // _localFieldCount is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.melbeLioToolbar = melbeLioToolbar;
        this.content = content;
        this.error = error;
        this.flipper = flipper;
        this.navigation = navigation;
        this.loading = loading;
        this.toolbarContainer = toolbarContainer;
    }

    @NonNull
    public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates base_toolbar_flipper_activity and returns its generated binding. component may
        // be null.
        return ViewDataBinding.<AppBarLayoutBinding>inflateInternal(inflater, R.layout.base_toolbar_flipper_activity, root, attachToRoot, component);
    }
}
