/*
 * Binds a layout whose only view is an order card at the root. It has no includes, no view ids to
 * map and no variables. The dirty flags track only whole-layout invalidation, and executeBindings
 * just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderCardBindingImpl extends TrolleyAmendingOrderCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
          
  private static final SparseIntArray sViewsWithIds;
          
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public OrderCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot, the root order card, found by mapBindings without include or id tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private OrderCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, so onFieldChange never has a field to react to.
    super(bindingComponent, root, 0
        , (com.alrato.groceries.shared.views.orders.card.OrderCardView) bindings[0]
        );
    this.orderCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 (0x1) is the whole-layout flag and the only one defined.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction or invalidateAll until executeBindings clears the bit.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound from the flags, so they are simply reset.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
      flag mapping end*/
}
