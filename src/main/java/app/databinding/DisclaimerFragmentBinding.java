/*
 * View binding for the disclaimer fragment layout that resolves its app bar, scroll container,
 * link text, body text and included toolbar into final fields. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and fails on the first one that is missing. The
 * included toolbar is wrapped in its own ToolbarWithTitleBinding instead of being kept as a plain
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import app.databinding.common.ToolbarWithTitleBinding;
import com.alrato.groceries.R;

public final class DisclaimerFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ScrollView disclaimerContainer;

  @NonNull
  public final TextView disclaimerLink;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  private DisclaimerFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull ScrollView disclaimerContainer,
      @NonNull TextView disclaimerLink, @NonNull TextView disclaimerText,
      @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.disclaimerContainer = disclaimerContainer;
    this.disclaimerLink = disclaimerLink;
    this.disclaimerText = disclaimerText;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DisclaimerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind still receives
    // the inflated root rather than the parent; passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.disclaimer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names the view that was missing.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.disclaimer_container;
      ScrollView disclaimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContainer == null) {
        break missingId;
      }

      id = R.id.disclaimer_link;
      TextView disclaimerLink = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerLink == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar container is an included layout, so its root is bound by
      // ToolbarWithTitleBinding and its children are resolved inside that call.
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      // The root must itself be a CoordinatorLayout; any other root type fails this cast with
      // ClassCastException.
      return new DisclaimerFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
          disclaimerContainer, disclaimerLink, disclaimerText, binding_toolbarContainer);
    }
    // getResourceName turns the numeric id into its full package:id/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
