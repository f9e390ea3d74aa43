/*
 * Binds the address summary screen. mapBindings walks the inflated tree into five slots, the
 * constructor hands them to the AddressSummaryBinding fields, and the included container layout
 * becomes a child binding. A long of dirty flags, guarded by this object's lock, records pending
 * work: invalidateAll sets it and schedules a rebind, and executeBindings clears it and runs the
 * child. Changes reported by the child arrive through onFieldChange and set bit 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.address.AddressView;
import com.alrato.groceries.shared.views.information.InformationView;

public class AddAddressBinding3 extends AddressSummaryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root, 1 the included container, and 2 to 4 the views looked up by id
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The view in slot 0 holds the add_address_container_layout include, whose binding lands in
    // slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"add_address_container_layout"},
        new int[] {1},
        new int[] {com.alrato.groceries.R.layout.add_address_container_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_header, 2);
    sViewsWithIds.put(R.id.information_view, 3);
    sViewsWithIds.put(R.id.address_summary_view, 4);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
   */
  private long dirtyFlags = -1L;

  public AddAddressBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AddAddressBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AddAddressContainerBinding) bindings[1]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (AddressView) bindings[4]
        , (InformationView) bindings[3]
        );
    // Registers the included container binding as a child of this binding.
    setContainedBinding(this.addressContainer);
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks the whole binding as stale; the child is invalidated too, so both rebind
        // together.
        dirtyFlags = 2L;
    }
    addressContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (addressContainer.hasPendingBindings()) {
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
    super.setLifecycleOwner(lifecycleOwner);
    addressContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIncludedChanged((AddAddressContainerBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field 0 is handled: it ORs bit 0 into the flags, so 0 becomes 1, and returns true so that
   * a rebind follows; any other field id returns false.
   */
  private boolean onIncludedChanged(AddAddressContainerBinding Included, int fieldId) {
    switch (fieldId) {
      // 0: the whole included binding changed
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Every flag is cleared without being read, since the only work is to run the child's pending
    // bindings.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(addressContainer);
  }
}
