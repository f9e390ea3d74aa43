/*
 * Holds typed references to the views of one pick-a-slot cell whose root is a FrameLayout: two
 * image views, a constraint container, a barrier, a card and two text views. inflate creates the
 * cell from its layout and hands the view to bind. bind looks up seven children by id in order and
 * builds the binding, or throws a NullPointerException naming the first id not found. The root is
 * cast to FrameLayout only when the binding is built, after every lookup has passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class PickSlotItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView greenLeafIcon;

  @NonNull
  public final ConstraintLayout pickSlotBorderContainer;

  @NonNull
  public final Barrier pickSlotIconBarrier;

  @NonNull
  public final CardView pickSlotItemCard;

  @NonNull
  public final ImageView pickSlotItemIcon;

  @NonNull
  public final TextView pickSlotItemNotAvailable;

  @NonNull
  public final TextView variableChargeText;

  /**
   * Every argument after rootView is a child found by id in bind. The two ImageView parameters and
   * the two TextView parameters can be swapped without a compile error.
   */
  private PickSlotItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView greenLeafIcon,
      @NonNull ConstraintLayout pickSlotBorderContainer, @NonNull Barrier pickSlotIconBarrier,
      @NonNull CardView pickSlotItemCard, @NonNull ImageView pickSlotItemIcon,
      @NonNull TextView pickSlotItemNotAvailable, @NonNull TextView variableChargeText) {
    this.rootView = rootView;
    this.greenLeafIcon = greenLeafIcon;
    this.pickSlotBorderContainer = pickSlotBorderContainer;
    this.pickSlotIconBarrier = pickSlotIconBarrier;
    this.pickSlotItemCard = pickSlotItemCard;
    this.pickSlotItemIcon = pickSlotItemIcon;
    this.pickSlotItemNotAvailable = pickSlotItemNotAvailable;
    this.variableChargeText = variableChargeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickSlotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the cell itself rather than parent, and the cell is
    // what bind needs. When parent is given, it still supplies the layout params for the cell.
    View root = inflater.inflate(R.layout.pickaslot_cell_item, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it. A
    // null parent only works with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickSlotItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.green_leaf_icon;
      ImageView greenLeafIcon = ViewBindings.findChildViewById(rootView, id);
      if (greenLeafIcon == null) {
        break missingId;
      }

      id = R.id.pick_slot_border_container;
      ConstraintLayout pickSlotBorderContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickSlotBorderContainer == null) {
        break missingId;
      }

      id = R.id.pick_slot_icon_barrier;
      // Barrier is a ConstraintLayout helper view, so bind finds it by id like any other child.
      Barrier pickSlotIconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pickSlotIconBarrier == null) {
        break missingId;
      }

      id = R.id.pick_slot_item_card;
      CardView pickSlotItemCard = ViewBindings.findChildViewById(rootView, id);
      if (pickSlotItemCard == null) {
        break missingId;
      }

      id = R.id.pick_slot_item_icon;
      ImageView pickSlotItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickSlotItemIcon == null) {
        break missingId;
      }

      id = R.id.pick_slot_item_not_available;
      TextView pickSlotItemNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (pickSlotItemNotAvailable == null) {
        break missingId;
      }

      id = R.id.variable_charge_text_view;
      TextView variableChargeText = ViewBindings.findChildViewById(rootView, id);
      if (variableChargeText == null) {
        break missingId;
      }

      // The FrameLayout cast happens here, so a wrong root type shows up as ClassCastException
      // only after all seven children are found.
      return new PickSlotItemBinding((FrameLayout) rootView, greenLeafIcon,
          pickSlotBorderContainer, pickSlotIconBarrier, pickSlotItemCard, pickSlotItemIcon,
          pickSlotItemNotAvailable, variableChargeText);
    }
    // For example, if pick_slot_item_card is absent, id still holds R.id.pick_slot_item_card here,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
