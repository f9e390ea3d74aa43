/*
 * Finds the views of the shop-from-order conflicts screen by id and holds them in final fields: a
 * title with its divider, the conflicts list, an add-all container, a continue control and a
 * shadow view. bind looks up each id under the given root. It either returns a binding holding all
 * of them or throws, naming the first id it could not find. The root itself is used twice, as the
 * private layout root and as contentLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class ShopFromOrderConflictsBinding implements ViewBinding {
  /**
   * The same object as contentLayout; both come from rootView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout addAllButtonContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView conflictsList;

  @NonNull
  public final TextView conflictsTitle;

  @NonNull
  public final View conflictsTitleDivider;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final View madeUpShadow;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ShopFromOrderConflictsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View madeUpShadow, @NonNull FrameLayout addAllButtonContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView conflictsList,
      @NonNull TextView conflictsTitle, @NonNull View conflictsTitleDivider,
      @NonNull TextView continueButton) {
    this.rootLayout = rootLayout;
    this.madeUpShadow = madeUpShadow;
    this.addAllButtonContainer = addAllButtonContainer;
    this.contentLayout = contentLayout;
    this.conflictsList = conflictsList;
    this.conflictsTitle = conflictsTitle;
    this.conflictsTitleDivider = conflictsTitleDivider;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShopFromOrderConflictsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path, skipping the return.
    missingId: {
      id = R.id.made_up_shadow;
      View madeUpShadow = ViewBindings.findChildViewById(rootView, id);
      if (madeUpShadow == null) {
        break missingId;
      }

      id = R.id.shop_from_this_order_add_all_button_container;
      FrameLayout addAllButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addAllButtonContainer == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so this cast and the one in the return fail
      // with ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.shop_from_this_order_conflicts_list_items;
      RecyclerView conflictsList = ViewBindings.findChildViewById(rootView, id);
      if (conflictsList == null) {
        break missingId;
      }

      id = R.id.shop_from_this_order_conflicts_title;
      TextView conflictsTitle = ViewBindings.findChildViewById(rootView, id);
      if (conflictsTitle == null) {
        break missingId;
      }

      id = R.id.shop_from_this_order_conflicts_title_divider;
      View conflictsTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (conflictsTitleDivider == null) {
        break missingId;
      }

      id = R.id.shop_from_this_order_continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new ShopFromOrderConflictsBinding((ConstraintLayout) rootView, madeUpShadow,
          addAllButtonContainer, contentLayout, conflictsList, conflictsTitle,
          conflictsTitleDivider, continueButton);
    }
    // Resolves the id left by the failed lookup to its full resource name, for example the name of
    // R.id.shop_from_this_order_continue_button if only that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
