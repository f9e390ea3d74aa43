/*
 * Holds direct references to the change email or password layout: an app bar, a list, and a nested
 * toolbar binding. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up each required child by ID and throws a NullPointerException naming the first view it
 * cannot find. Callers keep the result and read its public fields instead of searching the view
 * tree again.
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

public final class ChangeEmailOrPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  private ChangeEmailOrPasswordBinding(@NonNull LinearLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChangeEmailOrPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEmailOrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, while passing parent still
    // lets the inflater build layout params for it. Attaching is done separately below, so when
    // attachToParent is true parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.change_email_or_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEmailOrPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the absent view.
    // For example, if the list is missing, the exception message ends with the full resource name
    // of change_email_or_password_recycler_view.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.change_email_or_password_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      return new ChangeEmailOrPasswordBinding((LinearLayout) rootView, appBarLayout, recyclerView,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
