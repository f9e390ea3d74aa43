/*
 * Binds the three views of the shopping list's add-more row to typed fields, so callers reach them
 * without doing their own lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind either returns a filled binding or throws, naming the first view it could not
 * find. Fields are final and set once in the private constructor, so a binding exists only after
 * every lookup has succeeded.
 */
package app.shoppinglist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.shoppinglist.R;

public final class ShoppingListAddMoreItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView shoppingListFragmentRecyclerViewAddItem;

  public final View shoppingListFragmentRecyclerViewAddItemDivider;

  public final ImageView shoppingListFragmentRecyclerViewAddItemIcon;

  private ShoppingListAddMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shoppingListFragmentRecyclerViewAddItem,
      @NonNull View shoppingListFragmentRecyclerViewAddItemDivider,
      @NonNull ImageView shoppingListFragmentRecyclerViewAddItemIcon) {
    this.rootView = rootView;
    this.shoppingListFragmentRecyclerViewAddItem = shoppingListFragmentRecyclerViewAddItem;
    this.shoppingListFragmentRecyclerViewAddItemDivider = shoppingListFragmentRecyclerViewAddItemDivider;
    this.shoppingListFragmentRecyclerViewAddItemIcon = shoppingListFragmentRecyclerViewAddItemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListAddMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent without
    // attaching the row. Attaching happens below only on request, so attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.shopping_list_fragment_rv_item_add_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListAddMoreItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the return and leaves id set to the
    // view that was missing.
    missingId: {
      id = R.id.shopping_list_fragment_recycler_view_add_item;
      TextView shoppingListFragmentRecyclerViewAddItem = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentRecyclerViewAddItem == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_recycler_view_add_item_divider;
      View shoppingListFragmentRecyclerViewAddItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentRecyclerViewAddItemDivider == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_recycler_view_add_item_icon;
      ImageView shoppingListFragmentRecyclerViewAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentRecyclerViewAddItemIcon == null) {
        break missingId;
      }

      return new ShoppingListAddMoreItemBinding((ConstraintLayout) rootView,
          shoppingListFragmentRecyclerViewAddItem, shoppingListFragmentRecyclerViewAddItemDivider,
          shoppingListFragmentRecyclerViewAddItemIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if the divider lookup fails after the text view was found, id holds the divider id
    // and the message names the divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
