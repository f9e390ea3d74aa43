/*
 * Binds the about_fragment layout to typed fields. inflate builds the view tree unattached, adds
 * it to a parent when asked, and hands the root to bind. bind looks up each required child by ID
 * in a fixed order: the recycler view, then the app bar, then the toolbar container. It wraps the
 * toolbar container in its own ToolbarWithTitleBinding. The first missing ID stops the lookup and
 * is reported by resource name in a NullPointerException, so a layout that drops or renames one of
 * these IDs fails at bind time rather than on later use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.common.ToolbarWithTitleBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

public final class AboutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aboutRecyclerview;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView aboutRecyclerview,
      @NonNull AppBarLayout appbarLayout, @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.rootView = rootView;
    this.aboutRecyclerview = aboutRecyclerview;
    this.appbarLayout = appbarLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching. The manual add afterwards means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID that was
    // just tried, which the code after the block turns into the error message.
    missingId: {
      id = R.id.about_recyclerview;
      RecyclerView aboutRecyclerview = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (aboutRecyclerview == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      return new AboutBinding((LinearLayout) rootView, aboutRecyclerview, appbarLayout,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
