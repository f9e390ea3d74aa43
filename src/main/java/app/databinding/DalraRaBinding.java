/*
 * Binds the manage-addresses screen layout with plain view binding, without variables. bind looks
 * up every required child by id under the given root and wraps the included empty, error, loading
 * and toolbar layouts in their own binding types. Only after all of that succeeds does it build
 * the instance. A single missing id aborts the whole lookup with a NullPointerException that names
 * that id's resource, so a partly filled binding is never returned. inflate creates the layout and
 * passes it to bind, and getRoot returns the root ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.common.LoadingViewBinding;
import app.databinding.common.ToolbarWithTitleBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;

/**
 * A view binding for `manage_addresses_fragment.xml`.
 * A {@code null} value for return values or parameters means the
 * value is optional.
 */
public final class DalraRaBinding implements ViewBinding {
    /**
     * The root view given to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ButtonWithProgressBar addAddressButton;

    @NonNull
    public final FrameLayout addAddressButtonContainer;

    @NonNull
    public final RecyclerView addressList;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View buttonContainerShadow;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final AddAddressEmptyBinding emptyState;

    @NonNull
    public final ErrorViewBinding errorState;

    /**
     * fullScreenLoading and loadingState wrap two separate views found by different ids, even
     * though both use the same binding type.
     */
    @NonNull
    public final LoadingViewBinding fullScreenLoading;

    @NonNull
    public final LoadingViewBinding loadingState;

    /**
     * Holds the same object as rootLayout, because bind assigns the root view cast to
     * ConstraintLayout rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ToolbarWithTitleBinding toolbarContainer;

    private DalraRaBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ButtonWithProgressBar addAddressButton,
            @NonNull FrameLayout addAddressButtonContainer, @NonNull RecyclerView addressList,
            @NonNull AppBarLayout appBar, @NonNull View buttonContainerShadow,
            @NonNull CardView cardView, @NonNull Group contentGroup,
            @NonNull AddAddressEmptyBinding emptyState, @NonNull ErrorViewBinding errorState,
            @NonNull LoadingViewBinding fullScreenLoading,
            @NonNull LoadingViewBinding loadingState, @NonNull ConstraintLayout contentLayout,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull ToolbarWithTitleBinding toolbarContainer) {
        this.rootLayout = rootLayout;
        this.addAddressButton = addAddressButton;
        this.addAddressButtonContainer = addAddressButtonContainer;
        this.addressList = addressList;
        this.appBar = appBar;
        this.buttonContainerShadow = buttonContainerShadow;
        this.cardView = cardView;
        this.contentGroup = contentGroup;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.fullScreenLoading = fullScreenLoading;
        this.loadingState = loadingState;
        this.contentLayout = contentLayout;
        this.nestedScrollView = nestedScrollView;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DalraRaBinding bind(@NonNull View rootView) {
        // id always holds the most recently tried id. When a lookup fails, it still names the
        // missing view for the error message after the block.
        int id;
        // Labelled block: each failed lookup breaks out of it, which skips the constructor call
        // and falls through to the throw.
        missingId: {
            id = R.id.add_address_button;
            // findChildViewById searches below rootView, not rootView itself, so a child may sit
            // at any depth but the root cannot match.
            ButtonWithProgressBar addAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (addAddressButton == null) {
                break missingId;
            }

            id = R.id.add_address_button_container;
            FrameLayout addAddressButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (addAddressButtonContainer == null) {
                break missingId;
            }

            id = R.id.address_list;
            RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
            if (addressList == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.button_container_shadow;
            View buttonContainerShadow = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainerShadow == null) {
                break missingId;
            }

            id = R.id.cardview;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.content_group;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.empty_state;
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // The include's root is found as a plain View and then handed to that layout's own
            // bind to get a typed wrapper.
            AddAddressEmptyBinding binding_emptyState = AddAddressEmptyBinding.bind(emptyState);

            id = R.id.error_state;
            View errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }
            ErrorViewBinding binding_errorState = ErrorViewBinding.bind(errorState);

            id = R.id.full_screen_loading_view;
            View fullScreenLoading = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenLoading == null) {
                break missingId;
            }
            LoadingViewBinding binding_fullScreenLoading = LoadingViewBinding.bind(fullScreenLoading);

            id = R.id.loading_state;
            View loadingState = ViewBindings.findChildViewById(rootView, id);
            if (loadingState == null) {
                break missingId;
            }
            LoadingViewBinding binding_loadingState = LoadingViewBinding.bind(loadingState);

            // The root doubles as contentLayout, with no id lookup. The cast throws a
            // ClassCastException if rootView is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

            return new DalraRaBinding((ConstraintLayout) rootView, addAddressButton,
                    addAddressButtonContainer, addressList, appBar, buttonContainerShadow, cardView,
                    contentGroup, binding_emptyState, binding_errorState, binding_fullScreenLoading,
                    binding_loadingState, contentLayout, nestedScrollView, binding_toolbarContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DalraRaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DalraRaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater build layout params from
        // parent without attaching the view. Attaching is then done by hand, so bind sees the same
        // root either way. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.manage_addresses_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
