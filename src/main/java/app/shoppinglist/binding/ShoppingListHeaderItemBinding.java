/*
 * Binds the shopping list's header row, with its tick-all checkbox and visibility switch, to typed
 * fields. inflate builds the row from the layout and passes its root to bind. bind finds the two
 * children in order, uses the root itself as the constraint layout field, and throws naming the
 * first missing child.
 */
package app.shoppinglist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.shoppinglist.R;

public final class ShoppingListHeaderItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox shoppingListFragmentRvItemTickAll;

  public final SwitchCompat shoppingListFragmentRvItemVisibilityToggle;

  /**
   * Refers to the same view as rootView, because bind fills both from the root.
   */
  public final ConstraintLayout shoppingListFragmentHeaderConstraintLayout;

  private ShoppingListHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox shoppingListFragmentRvItemTickAll,
      @NonNull SwitchCompat shoppingListFragmentRvItemVisibilityToggle,
      @NonNull ConstraintLayout shoppingListFragmentHeaderConstraintLayout) {
    this.rootView = rootView;
    this.shoppingListFragmentRvItemTickAll = shoppingListFragmentRvItemTickAll;
    this.shoppingListFragmentRvItemVisibilityToggle = shoppingListFragmentRvItemVisibilityToggle;
    this.shoppingListFragmentHeaderConstraintLayout = shoppingListFragmentHeaderConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.shopping_list_fragment_rv_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return, so reaching the throw means id holds the id of the first
    // child that was not found. If the tick-all checkbox is missing, the switch is never looked
    // up.
    missingId: {
      id = R.id.shopping_list_fragment_rv_item_tick_all;
      CheckBox shoppingListFragmentRvItemTickAll = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentRvItemTickAll == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_rv_item_visibility_toggle;
      SwitchCompat shoppingListFragmentRvItemVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentRvItemVisibilityToggle == null) {
        break missingId;
      }

      // The cast takes the place of a lookup, so it cannot break out. A root of another type
      // throws a ClassCastException instead.
      ConstraintLayout shoppingListFragmentHeaderConstraintLayout = (ConstraintLayout) rootView;

      return new ShoppingListHeaderItemBinding((ConstraintLayout) rootView,
          shoppingListFragmentRvItemTickAll, shoppingListFragmentRvItemVisibilityToggle,
          shoppingListFragmentHeaderConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
