/*
 * Binds the forgotten_password_activity layout: a CoordinatorLayout root holding an app bar, a
 * toolbar with its divider, and a FrameLayout container. inflate builds the tree detached, adds it
 * to the parent when asked, and passes it to bind. bind looks up the four required children in
 * order and wraps the toolbar container in a ToolbarWithTitleBinding. It throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.databinding.common.ToolbarWithTitleBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

public final class ForgottenPasswordActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Exposed as a bare FrameLayout rather than as a nested binding, unlike toolbarContainer.
   */
  @NonNull
  public final FrameLayout passwordContainer;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  private ForgottenPasswordActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout passwordContainer,
      @NonNull View toolbarDivider, @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.passwordContainer = passwordContainer;
    this.toolbarDivider = toolbarDivider;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgottenPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgottenPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must not be null,
    // because it is dereferenced to add the root.
    View root = inflater.inflate(R.layout.forgotten_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgottenPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar, container and divider use forgotten_password_ prefixed IDs, while the toolbar
      // uses the shared toolbar_container ID. Any layout that renames one of them must keep these
      // constants in step.
      id = R.id.forgotten_password_app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.forgotten_password_container;
      FrameLayout passwordContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.forgotten_password_toolbar_divider;
      View toolbarDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      // Reached only when all four lookups succeed; the cast assumes the layout root is a
      // CoordinatorLayout.
      return new ForgottenPasswordActivityBinding((CoordinatorLayout) rootView, appBarLayout,
          passwordContainer, toolbarDivider, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
