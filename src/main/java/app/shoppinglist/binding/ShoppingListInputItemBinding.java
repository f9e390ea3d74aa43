/*
 * Binds the shopping list's input row to typed fields, so row code can reach its checkbox, text
 * field, clear icon and drag-handle views without its own lookups. inflate builds the row from the
 * layout and passes the root to bind. bind checks six children in a fixed order and returns a
 * binding only when all of them exist; otherwise it throws, naming the first absent one. The root
 * appears both through getRoot and as the constraint layout field.
 */
package app.shoppinglist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.shoppinglist.R;

public final class ShoppingListInputItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView shoppingListFragmentClearTextIcon;

  /**
   * Typed as a FrameLayout, not an image. The drag handle's image is the separate ImageView field
   * below.
   */
  public final FrameLayout shoppingListFragmentDragHandleIcon;

  public final ImageView shoppingListFragmentDragHandleImageView;

  public final CheckBox shoppingListFragmentInputCheckbox;

  public final EditText shoppingListFragmentInputEditText;

  public final View shoppingListFragmentInputSeparator;

  /**
   * Same object as rootView, because bind fills it from the root rather than from a lookup.
   */
  public final ConstraintLayout shoppingListFragmentInputConstraintLayout;

  private ShoppingListInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shoppingListFragmentClearTextIcon,
      @NonNull FrameLayout shoppingListFragmentDragHandleIcon,
      @NonNull ImageView shoppingListFragmentDragHandleImageView,
      @NonNull CheckBox shoppingListFragmentInputCheckbox,
      @NonNull EditText shoppingListFragmentInputEditText,
      @NonNull View shoppingListFragmentInputSeparator,
      @NonNull ConstraintLayout shoppingListFragmentInputConstraintLayout) {
    this.rootView = rootView;
    this.shoppingListFragmentClearTextIcon = shoppingListFragmentClearTextIcon;
    this.shoppingListFragmentDragHandleIcon = shoppingListFragmentDragHandleIcon;
    this.shoppingListFragmentDragHandleImageView = shoppingListFragmentDragHandleImageView;
    this.shoppingListFragmentInputCheckbox = shoppingListFragmentInputCheckbox;
    this.shoppingListFragmentInputEditText = shoppingListFragmentInputEditText;
    this.shoppingListFragmentInputSeparator = shoppingListFragmentInputSeparator;
    this.shoppingListFragmentInputConstraintLayout = shoppingListFragmentInputConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done below. attachToParent true
    // therefore requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.shopping_list_fragment_rv_item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListInputItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id still naming that view. For example, if the checkbox
    // is absent, the clear icon and both drag-handle lookups have already succeeded. id then holds
    // the checkbox id, and the edit text and separator are never looked up.
    missingId: {
      id = R.id.shopping_list_fragment_clear_text_icon;
      ImageView shoppingListFragmentClearTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentClearTextIcon == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_drag_handle_icon;
      FrameLayout shoppingListFragmentDragHandleIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentDragHandleIcon == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_drag_handle_image_view;
      ImageView shoppingListFragmentDragHandleImageView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentDragHandleImageView == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_input_checkbox;
      CheckBox shoppingListFragmentInputCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentInputCheckbox == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_input_edit_text;
      EditText shoppingListFragmentInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentInputEditText == null) {
        break missingId;
      }

      id = R.id.shopping_list_fragment_input_separator;
      View shoppingListFragmentInputSeparator = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListFragmentInputSeparator == null) {
        break missingId;
      }

      // The cast needs no null check because the root is already in hand. A root that is not a
      // ConstraintLayout throws a ClassCastException here instead of the message below.
      ConstraintLayout shoppingListFragmentInputConstraintLayout = (ConstraintLayout) rootView;

      return new ShoppingListInputItemBinding((ConstraintLayout) rootView,
          shoppingListFragmentClearTextIcon, shoppingListFragmentDragHandleIcon,
          shoppingListFragmentDragHandleImageView, shoppingListFragmentInputCheckbox,
          shoppingListFragmentInputEditText, shoppingListFragmentInputSeparator,
          shoppingListFragmentInputConstraintLayout);
    }
    // getResourceName yields the package:type/entry form of the id. An id without a resource name
    // would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
