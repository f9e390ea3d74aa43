/*
 * Holds direct references to the address search screen's root CoordinatorLayout and six child
 * views, without the data binding runtime. inflate creates the layout and delegates to bind. bind
 * looks up each required child by id and builds the instance only when all are present, otherwise
 * throwing with the first missing id. The same CoordinatorLayout object is stored both as the
 * private root returned by getRoot and as the public coordinatorLayout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;
import com.alrato.ui.loading.AlratoLoadingView;

public final class SearchAddressBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView addressRecyclerView;

    @NonNull
    public final AlratoLoadingView loadingView;

    @NonNull
    public final AppBarLayout searchAddressAppBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SearchView searchView;

    private SearchAddressBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView addressRecyclerView,
            @NonNull AlratoLoadingView loadingView, @NonNull AppBarLayout searchAddressAppBarLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ErrorView errorView, @NonNull Toolbar toolbar, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.addressRecyclerView = addressRecyclerView;
        this.loadingView = loadingView;
        this.searchAddressAppBarLayout = searchAddressAppBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.errorView = errorView;
        this.toolbar = toolbar;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent supply layout params while returning the inflated root instead
        // of the parent. The view is then added by hand only when requested, which needs a
        // non-null parent or addView throws.
        View root = inflater.inflate(R.layout.search_address_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and lookup are separated so an existing view tree can also be wrapped through
        // bind alone.
        return bind(root);
    }

    @NonNull
    public static SearchAddressBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block gives one exit path: each failed lookup breaks out with id still
        // holding the view that was not found. Reaching the constructor call means all five
        // looked-up children exist.
        missingId: {
            id = R.id.address_recycler_view;
            RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (addressRecyclerView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            AlratoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.search_address_app_bar_layout;
            AppBarLayout searchAddressAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchAddressAppBarLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a CoordinatorLayout
            // therefore fails here with ClassCastException instead of the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.search_address_error_view;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.search_address_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            return new SearchAddressBinding((CoordinatorLayout) rootView, addressRecyclerView,
                    loadingView, searchAddressAppBarLayout, coordinatorLayout, errorView, toolbar, searchView);
        }
        // getResourceName returns the full resource name. If the toolbar is absent, for example,
        // the message ends with <package>:id/search_address_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
