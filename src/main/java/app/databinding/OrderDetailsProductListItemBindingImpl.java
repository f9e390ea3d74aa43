/*
 * Fills in the product-row binding from an inflated list item layout. The static tables tell
 * mapBindings where each view goes in a 19-slot array: slot 0 is the root frame, slot 1 the
 * constraint layout holding two included layouts in slots 5 and 6, and the other slots are views
 * found by id. The two includes are the observed fields, and a change in either sets its own dirty
 * bit. Invalidation, pending checks, the lifecycle owner and rebinding are all passed down to both
 * includes. The binding declares no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class OrderDetailsProductListItemBindingImpl extends OrderDetailsProductListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
          
  private static final SparseIntArray sViewsWithIds;
          
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // The includes sit inside slot 1, the constraint layout: lead time goes to slot 5 and servings
    // to slot 6.
    sIncludes.setIncludes(1, 
        new String[]{"product_lead_time", "product_servings"},
        new int[]{5, 6},
        new int[]{R.layout.product_lead_time, R.layout.product_servings});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 become nested bindings only when their views are found; the other id slots are
    // plain views.
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.personalised_label, 3);
    sViewsWithIds.put(R.id.deposit_charge, 4);
    sViewsWithIds.put(R.id.product_image, 7);
    sViewsWithIds.put(R.id.my_alrato_promotion_icon, 8);
    sViewsWithIds.put(R.id.product_promotion_description, 9);
    sViewsWithIds.put(R.id.product_name, 10);
    sViewsWithIds.put(R.id.product_price, 11);
    sViewsWithIds.put(R.id.price_per_unit, 12);
    sViewsWithIds.put(R.id.quantity_barrier, 13);
    sViewsWithIds.put(R.id.quantity_spacing, 14);
    sViewsWithIds.put(R.id.product_quantity, 15);
    sViewsWithIds.put(R.id.note_barrier, 16);
    sViewsWithIds.put(R.id.note_container, 17);
    sViewsWithIds.put(R.id.note_label, 18);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public OrderDetailsProductListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private OrderDetailsProductListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields: 0 is the servings binding and 1 the lead-time binding. The
    // argument order differs from the slot order. For example, the price-per-unit text comes from
    // slot 12 but is passed before the image from slot 7, so each cast must stay paired with its
    // slot.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , bindings[4] != null ? app.databinding.DepositChargeBinding.bind((View) bindings[4]) : null
        , (app.databinding.LeadTimeBinding) bindings[5]
        , bindings[2] != null ? app.databinding.ShimmerImageBinding.bind((View) bindings[2]) : null
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.Barrier) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , bindings[3] != null ? app.databinding.TextViewBinding2.bind((View) bindings[3]) : null
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (app.databinding.ProductServingsBinding) bindings[6]
        , (androidx.constraintlayout.widget.Barrier) bindings[13]
        , (android.widget.Space) bindings[14]
        );
    this.rootLayout.setTag(null);
    // Makes this binding the container of each include, so both are rebound from executeBindings
    // here.
    setContainedBinding(this.productLeadTime);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.productServings);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 (0x4) marks the whole layout; bits 0 and 1 are kept for the two includes.
        mDirtyFlags = 0x4L;
    }
    // Both includes are invalidated too, so a full rebind reaches them.
    productLeadTime.invalidateAll();
    productServings.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's own flags; pending work in either include makes this binding
    // report pending work.
    if (productLeadTime.hasPendingBindings()) {
        return true;
    }
    if (productServings.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    productLeadTime.setLifecycleOwner(lifecycleOwner);
    productServings.setLifecycleOwner(lifecycleOwner);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change in the servings binding arrives as localFieldId 0 and sets 0x1; a
        // lead-time change arrives as 1 and sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onProductServingsChange((app.databinding.ProductServingsBinding) object, fieldId);
            case 1 :
                return onProductLeadTimeChange((app.databinding.LeadTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onProductServingsChange(app.databinding.ProductServingsBinding ProductServings, int fieldId) {
        // Field id 0 means all fields of the include changed; other ids return false and set no
        // bit.
        switch (fieldId) {
            // 0 is the id for a change of all fields
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProductLeadTimeChange(app.databinding.LeadTimeBinding ProductLeadTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expression reads the bits, so they are cleared, and then lead time and servings run
        // their own pending bindings in that order.
        mDirtyFlags = 0;
    }
    executeBindingsOn(productLeadTime);
    executeBindingsOn(productServings);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): productServings
      flag 1 (0x2L): productLeadTime
      flag 2 (0x4L): null
      flag mapping end*/
}
