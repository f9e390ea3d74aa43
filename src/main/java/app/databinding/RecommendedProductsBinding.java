/*
 * Wraps the recommended products layout: a coordinator layout root with an app bar, a toolbar and
 * a frame that holds the product list. The inflate overloads build the view tree and pass it to
 * bind. bind gathers the children by ID and returns a binding, or throws a NullPointerException
 * naming the first view it could not find. The container frame is left empty here, so callers
 * place the product list into productListContainer themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;

public final class RecommendedProductsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Refers to the same object as root and getRoot(), exposed under a second name.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout productListContainer;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  private RecommendedProductsBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout productListContainer,
      @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.productListContainer = productListContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecommendedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false returns the layout root itself with parent-derived
    // layout params; a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.recommended_products_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedProductsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so if the frame is missing the message names
    // product_list_container rather than an earlier view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root view is used directly instead of being searched for, since the lookups here only
      // search among rootView's descendants; a root of any other type throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.product_list_container;
      FrameLayout productListContainer = ViewBindings.findChildViewById(rootView, id);
      if (productListContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar is an included layout, so the field keeps a ToolbarWithTitleBinding built from
      // the found view rather than the view itself.
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      return new RecommendedProductsBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, productListContainer, binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
