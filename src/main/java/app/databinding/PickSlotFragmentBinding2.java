/*
 * Binds the pick-slot fragment layout on top of MessageLayoutBinding, wiring plain views and four
 * included layouts that sit inside the view flipper. The constructor maps the root into a
 * sixteen-slot array and passes the slots to the superclass. It then registers the included
 * bindings as children and marks everything dirty. A change reported by one of the four observed
 * includes sets that include's own dirty bit. executeBindings clears the flags and then runs each
 * child's pending bindings, so a rebind here also rebinds the includes. The lifecycle owner and
 * invalidation are passed down to the same children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

import app.databinding.common.LoadingViewBinding;

public class PickSlotFragmentBinding2 extends MessageLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 16 is the array size: slot 0 for the root, slot 1 for the flipper, slots 2 to 5 for the
    // includes and slots 6 to 15 for the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Slot 1 is the parent of these includes. Each tag name pairs with the slot and layout at the
    // same position; for example, slot_grid_view goes to slot 4 with the slot grid layout.
    sIncludes.setIncludes(1, 
            new String[] {"loading_view", "empty_pick_slot_view", "slot_grid_view", "delivery_not_supported_view"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.loading_view,
                R.layout.empty_pick_slot_view,
                R.layout.slot_grid_view,
                R.layout.delivery_not_supported_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.configurable_message, 6);
    sViewsWithIds.put(R.id.pick_slot_address_divider_top, 7);
    sViewsWithIds.put(R.id.group, 8);
    sViewsWithIds.put(R.id.pick_slot_address_container, 9);
    sViewsWithIds.put(R.id.pick_slot_address_icon, 10);
    sViewsWithIds.put(R.id.pick_slot_pick_address_icon, 11);
    sViewsWithIds.put(R.id.pick_slot_address, 12);
    sViewsWithIds.put(R.id.pick_slot_postcode, 13);
    sViewsWithIds.put(R.id.pick_slot_address_divider_bottom, 14);
    sViewsWithIds.put(R.id.error_state_view, 15);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x10.
   */
  private long dirtyFlags = -1;
  public PickSlotFragmentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PickSlotFragmentBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of local fields, one per observed included binding; these are the ids
    // handled in onFieldChange.
    super(bindingComponent, root, 4
        , (com.alrato.groceries.shared.views.configurablemessage.ConfigurableMessageView) bindings[6]
        , (LayoutBinding) bindings[5]
        , (ViewDataBindingBase) bindings[3]
        , (com.alrato.groceries.shared.views.error.ErrorView) bindings[15]
        , (android.widget.ViewFlipper) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (LoadingViewBinding) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (View) bindings[14]
        , (View) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (SlotGridBinding) bindings[4]
        );
    // Registering each include as a contained binding makes it part of this binding, so its rebind
    // requests go through this parent.
    setContainedBinding(this.headerView);
    setContainedBinding(this.contentView);
    // Tags on the flipper and the footer are cleared so these views are not treated as bound views
    // again.
    this.flipper.setTag(null);
    setContainedBinding(this.loadingState);
    this.footer.setTag(null);
    setContainedBinding(this.footerButtonContainer);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the bit above the four child bits 0x1 to 0x8. This line assigns rather than ORs,
        // so any pending child bits are replaced by it.
        dirtyFlags = 0x10L;
    }
    // Each child is invalidated as well, so the children's own bindings also run on the next pass.
    loadingState.invalidateAll();
    contentView.invalidateAll();
    footerButtonContainer.invalidateAll();
    headerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any child also counts; the checks stop at the first child that reports some.
    if (loadingState.hasPendingBindings()) {
        return true;
    }
    if (contentView.hasPendingBindings()) {
        return true;
    }
    if (footerButtonContainer.hasPendingBindings()) {
        return true;
    }
    if (headerView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The children get the same owner, so anything they observe follows that owner's lifecycle
    // too.
    super.setLifecycleOwner(lifecycleOwner);
    loadingState.setLifecycleOwner(lifecycleOwner);
    contentView.setLifecycleOwner(lifecycleOwner);
    footerButtonContainer.setLifecycleOwner(lifecycleOwner);
    headerView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the order of the tracked includes: 0 is loading, 1 is slot grid, 2 is
    // empty pick slot and 3 is delivery not supported. Any other id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((LoadingViewBinding) object, fieldId);
      case 1 :
        return onSlotGridChanged((SlotGridBinding) object, fieldId);
      case 2 :
        return onEmptyPickSlotChanged((ViewDataBindingBase) object, fieldId);
      case 3 :
        return onDeliveryNotSupportedChanged((LayoutBinding) object, fieldId);
    }
    return false;
  }
  // Field id 0 stands for a change of the whole included binding.
  private boolean onLoadingChanged(LoadingViewBinding LoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      // Returning true reports that the change made this binding dirty; any other field id leaves
      // the flags as they are.
      return true;
    }
    return false;
  }
  private boolean onSlotGridChanged(SlotGridBinding SlotGrid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onEmptyPickSlotChanged(ViewDataBindingBase EmptyPickSlot, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onDeliveryNotSupportedChanged(LayoutBinding DeliveryNotSupported, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the children run, so a change that arrives while they execute
        // marks this binding dirty again instead of being lost.
        this.dirtyFlags = 0;
    }
    executeBindingsOn(loadingState);
    executeBindingsOn(contentView);
    executeBindingsOn(footerButtonContainer);
    executeBindingsOn(headerView);
  }
}
