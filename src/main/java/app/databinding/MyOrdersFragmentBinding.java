/*
 * Gives typed access to the views of the orders screen, with no data expressions: a content
 * layout, an empty-state group with its title and spacer, an orders list, and two included layouts
 * wrapped as a loading-view binding and a toolbar-with-title binding. inflate builds the view
 * hierarchy and hands the root to bind. bind finds each required child by id in a fixed order. If
 * any one child is absent, bind throws instead of returning a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.igreenwood.loupe.R;

import app.databinding.common.LoadingViewBinding;
import app.databinding.common.ToolbarWithTitleBinding;

public final class MyOrdersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space compensationSpace;

  @NonNull
  public final Group emptyOrdersGroup;

  @NonNull
  public final TextView emptyOrdersTitle;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView ordersRecycler;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  private MyOrdersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Space compensationSpace,
      @NonNull Group emptyOrdersGroup, @NonNull TextView emptyOrdersTitle,
      @NonNull LoadingViewBinding loadingView, @NonNull RecyclerView ordersRecycler,
      @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.compensationSpace = compensationSpace;
    this.emptyOrdersGroup = emptyOrdersGroup;
    this.emptyOrdersTitle = emptyOrdersTitle;
    this.loadingView = loadingView;
    this.ordersRecycler = ordersRecycler;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, and the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added afterwards, so the returned root is the layout's
    // own top view rather than the parent. Passing true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(com.alrato.groceries.R.layout.my_orders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrdersFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup fails, leaving the labelled block
    // keeps that id for the error message.
    missingId: {
      id = R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.alrato.groceries.R.id.empty_orders_compensation_space;
      Space compensationSpace = ViewBindings.findChildViewById(rootView, id);
      if (compensationSpace == null) {
        break missingId;
      }

      id = com.alrato.groceries.R.id.empty_orders_group;
      Group emptyOrdersGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrdersGroup == null) {
        break missingId;
      }

      id = com.alrato.groceries.R.id.empty_orders_title;
      TextView emptyOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrdersTitle == null) {
        break missingId;
      }

      id = com.alrato.groceries.R.id.orders_loading_view;
      View ordersLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ordersLoadingView == null) {
        break missingId;
      }
      // The included loading layout gets its own binding once its root view is found.
      LoadingViewBinding loadingView = LoadingViewBinding.bind(ordersLoadingView);

      id = com.alrato.groceries.R.id.orders_recycler;
      RecyclerView ordersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecycler == null) {
        break missingId;
      }

      id = com.alrato.groceries.R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way as the loading view.
      ToolbarWithTitleBinding toolbarContainerBinding = ToolbarWithTitleBinding.bind(toolbarContainer);

      // The root is cast to LinearLayout, so bind only accepts a root of that type.
      return new MyOrdersFragmentBinding((LinearLayout) rootView, contentLayout, compensationSpace,
          emptyOrdersGroup, emptyOrdersTitle, loadingView, ordersRecycler,
          toolbarContainerBinding);
    }
    // Example: if the orders list is absent, id still holds the orders_recycler id, and the
    // exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
