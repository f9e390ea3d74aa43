/*
 * Holds the views of the search results screen as public final fields and inflates
 * search_results_fragment through the data-binding library. The generic inflateInternal call
 * builds the concrete subclass the library has for that layout, and that subclass calls the
 * protected constructor with the views it found. Callers then reach the toolbar, the included
 * search bar, the terms list, the pager and the compose view through the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alrato.groceries.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for search_results_fragment: the toolbar with the included search bar, the search
 * terms list, the results pager and the onboarding compose view.
 */
public abstract class SearchResultsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView multiSearchOnboardingComposeView;

    @NonNull
    public final RecyclerView multisearchTermsRecyclerView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * This is the binding of an included layout rather than a view, so the search bar's own views
     * are reached through this object.
     */
    @NonNull
    public final EditTextWithClearBinding toolbarBinding;

    @NonNull
    public final ViewPager2 searchViewPager;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The concrete binding calls this with the views it found. Nothing here checks them for null,
     * and the base class receives _localFieldCount unchanged.
     */
    protected SearchResultsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView multiSearchOnboardingComposeView,
            RecyclerView multisearchTermsRecyclerView,
            AppBarLayout appBarLayout,
            EditTextWithClearBinding toolbarBinding,
            ViewPager2 searchViewPager,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiSearchOnboardingComposeView = multiSearchOnboardingComposeView;
        this.multisearchTermsRecyclerView = multisearchTermsRecyclerView;
        this.appBarLayout = appBarLayout;
        this.toolbarBinding = toolbarBinding;
        this.searchViewPager = searchViewPager;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component, so both overloads inflate the
        // same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is always the binding, never the parent. With attachToRoot false the root
        // only supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<SearchResultsFragmentBinding>inflateInternal(inflater, R.layout.search_results_fragment, root, attachToRoot, component);
    }
}
