/*
 * Holds direct references to an app bar layout, a nested FlipperFragmentBinding for the loading
 * area and an optional toolbar binding. The root view and local field count go to ViewDataBinding,
 * so a concrete subclass only has to find these parts and pass them in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.databinding.common.ToolbarWithTitleBinding;

public abstract class AppBarContentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FlipperFragmentBinding loadingInclude;

    /**
     * Null when the bound layout has no toolbar view, so callers must check before use.
     */
    @Nullable
    public final ToolbarWithTitleBinding toolbarContent;

    protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, FlipperFragmentBinding loadingInclude, ToolbarWithTitleBinding toolbarContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.loadingInclude = loadingInclude;
        this.toolbarContent = toolbarContent;
    }
}
