/*
 * View binding for the software acknowledgements screen: a LinearLayout root holding an
 * AppBarLayout, a RecyclerView and a nested toolbar binding. The inflate methods inflate the
 * layout and always finish in bind. bind looks up each required child in turn and either builds
 * the binding or throws a NullPointerException naming the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;

public final class SoftwareAcknowledgementsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarWithTitleBinding toolbarBinding;

    private SoftwareAcknowledgementsFragmentBinding(@NonNull LinearLayout rootLayout,
        @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
        @NonNull ToolbarWithTitleBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SoftwareAcknowledgementsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoftwareAcknowledgementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps root as the screen view, which
        // bind expects.
        View root = inflater.inflate(R.layout.software_acknowledgements_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoftwareAcknowledgementsFragmentBinding bind(@NonNull View rootView) {
        // id records which lookup is in progress, so the error after the block names the view that
        // was missing.
        int id;
        // A break jumps past the return to the error path; the block is left normally only by
        // returning a complete binding.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.software_acknowledgements_recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.software_acknowledgements_recyclerview);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            View toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbar_container);
            if (toolbarContainer == null) {
                break missingId;
            }
            // The toolbar container is bound through its own generated binding, which applies its
            // own checks for required views.
            ToolbarWithTitleBinding toolbarBinding = ToolbarWithTitleBinding.bind(toolbarContainer);

            // The cast assumes the inflated root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new SoftwareAcknowledgementsFragmentBinding((LinearLayout) rootView, appBarLayout,
                    recyclerView, toolbarBinding);
        }
        // getResourceName turns the integer id into its full resource name, so the exception text
        // names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
