/*
 * Binds the shopping list screen's layout to one object that holds each of its required views,
 * including a nested binding for the included toolbar. Either inflate overload builds the tree
 * from the layout and passes its root to bind. bind looks up every child in a fixed order and
 * throws on the first absent one, so a returned binding never holds a null field. The root is
 * exposed twice: through getRoot and as the constraint layout field.
 */
package app.shoppinglist.binding;

import app.databinding.common.ToolbarWithTitleBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.shoppinglist.R;

public final class ShoppingListFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout shoppingListFragmentButtonContainer;

  public final Space shoppingListFragmentButtonSpacing;

  /**
   * This is the same object as rootView, because bind takes it by casting the root rather than by
   * a lookup.
   */
  public final ConstraintLayout shoppingListFragmentConstraintLayout;

  public final Button shoppingListFragmentDeleteButton;

  public final TextView shoppingListFragmentHeader;

  public final RecyclerView shoppingListFragmentRecyclerView;

  public final Button shoppingListFragmentSearchButton;

  public final ComposeView shoppingListOnboardingTooltipView;

  public final AppBarLayout shoppingListToolbar;

  /**
   * Holds a binding of its own over the included toolbar view rather than a plain view, which
   * gives typed access to the toolbar's children.
   */
  public final ToolbarWithTitleBinding toolbarContainer;

  private ShoppingListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout shoppingListFragmentButtonContainer,
      @NonNull Space shoppingListFragmentButtonSpacing,
      @NonNull ConstraintLayout shoppingListFragmentConstraintLayout,
      @NonNull Button shoppingListFragmentDeleteButton, @NonNull TextView shoppingListFragmentHeader,
      @NonNull RecyclerView shoppingListFragmentRecyclerView,
      @NonNull Button shoppingListFragmentSearchButton,
      @NonNull ComposeView shoppingListOnboardingTooltipView,
      @NonNull AppBarLayout shoppingListToolbar,
      @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.rootView = rootView;
    this.shoppingListFragmentButtonContainer = shoppingListFragmentButtonContainer;
    this.shoppingListFragmentButtonSpacing = shoppingListFragmentButtonSpacing;
    this.shoppingListFragmentConstraintLayout = shoppingListFragmentConstraintLayout;
    this.shoppingListFragmentDeleteButton = shoppingListFragmentDeleteButton;
    this.shoppingListFragmentHeader = shoppingListFragmentHeader;
    this.shoppingListFragmentRecyclerView = shoppingListFragmentRecyclerView;
    this.shoppingListFragmentSearchButton = shoppingListFragmentSearchButton;
    this.shoppingListOnboardingTooltipView = shoppingListOnboardingTooltipView;
    this.shoppingListToolbar = shoppingListToolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With no parent, the inflater makes no layout
    // params for the root from its layout attributes, so whoever adds the root to a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to make layout params here. Attaching happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shopping_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return. Reaching the throw therefore means id holds the
    // id of the first lookup that found nothing, and no later lookup has run.
    missingId: {
      id = R.id.shopping_list_fragment_button_container;
      LinearLayout shoppingListFragmentButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentButtonContainer == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_button_spacing;
      Space shoppingListFragmentButtonSpacing = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentButtonSpacing == null) {
        break missingId;
      }

      // This step is not a lookup: the root itself is cast, so it cannot break out. A root that is
      // not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout shoppingListFragmentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.shopping_list_fragment_delete_button;
      Button shoppingListFragmentDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentDeleteButton == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_header;
      TextView shoppingListFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentHeader == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_recycler_view;
      RecyclerView shoppingListFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_search_button;
      Button shoppingListFragmentSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentSearchButton == null) {
        break missingId;
      }

      id = R.id.shopping_list_onboarding_tooltip_view;
      ComposeView shoppingListOnboardingTooltipView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListOnboardingTooltipView == null) {
        break missingId;
      }

      id = R.id.shopping_list_toolbar;
      AppBarLayout shoppingListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Looked up as a plain View, because typed access to its children comes from the nested
      // binding created next.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the toolbar container was found. Any exception it throws
      // for the toolbar's own children passes straight out of this method and does not go through
      // the message below.
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      return new ShoppingListFragmentBinding((ConstraintLayout) rootView,
          shoppingListFragmentButtonContainer, shoppingListFragmentButtonSpacing,
          shoppingListFragmentConstraintLayout, shoppingListFragmentDeleteButton,
          shoppingListFragmentHeader, shoppingListFragmentRecyclerView,
          shoppingListFragmentSearchButton, shoppingListOnboardingTooltipView, shoppingListToolbar,
          binding_toolbarContainer);
    }
    // For example, if the search button is absent, every earlier lookup succeeded and id holds the
    // search button's id, so its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
