/*
 * Binds a product list item. A ConstraintLayout root holds the product details, image, name,
 * promotion, price, availability and trolley quantity controls, plus an included servings layout.
 * mapBindings fills 22 slots, and the constructor passes them to ProductItemBaseBinding, wrapping
 * the deposit charge view in its own binding. The servings include is a child binding that is
 * invalidated, rebound and given the lifecycle owner together with this one. Dirty bit 1 marks a
 * full invalidation and bit 0 a change in the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.TrolleyQuantityButton;

public class ProductItemBinding extends ProductItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Twenty-two slots. Slot 0 is the root, which holds the product_servings include whose binding
    // lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, 
        new String[] {"product_servings"},
        new int[] {3},
        new int[] {R.layout.product_servings});
    // Slots 2 and 4 to 21 are found by id; slot 1 has no id entry, so it is not found this way.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deposit_charge, 2);
    sViewsWithIds.put(R.id.product_favourite_container, 4);
    sViewsWithIds.put(R.id.product_favourite, 5);
    sViewsWithIds.put(R.id.product_image, 6);
    sViewsWithIds.put(R.id.product_name, 7);
    sViewsWithIds.put(R.id.my_alrato_promotion_icon, 8);
    sViewsWithIds.put(R.id.product_promotion_description, 9);
    sViewsWithIds.put(R.id.product_availability, 10);
    sViewsWithIds.put(R.id.product_price, 11);
    sViewsWithIds.put(R.id.product_price_per_unit, 12);
    sViewsWithIds.put(R.id.error_grouping_view, 13);
    sViewsWithIds.put(R.id.quantity_button_barrier, 14);
    sViewsWithIds.put(R.id.badge_available, 15);
    sViewsWithIds.put(R.id.product_quantity_layout, 16);
    sViewsWithIds.put(R.id.product_change_slot, 17);
    sViewsWithIds.put(R.id.product_remove_from_trolley, 18);
    sViewsWithIds.put(R.id.product_quantity, 19);
    sViewsWithIds.put(R.id.product_quantity_button, 20);
    sViewsWithIds.put(R.id.product_actions_divider, 21);
  }

  /**
   * Root from slot 0, kept here because the superclass does not take it.
   */
  @NonNull
  private final ConstraintLayout rootContainer;

  private long dirtyFlags = -1L;

  public ProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is wrapped in its own DepositChargeBinding. When no deposit_charge view is found, the
    // wrapper is null instead of failing.
    super(bindingComponent, root, 1
        , (TextView) bindings[15]
        , bindings[2] != null ? DepositChargeBinding.bind((View) bindings[2]) : null
        , (View) bindings[13]
        , (ImageView) bindings[8]
        , (FlexboxLayout) bindings[1]
        , (View) bindings[21]
        , (TextView) bindings[10]
        , (TextView) bindings[17]
        , (ImageView) bindings[5]
        , (FrameLayout) bindings[4]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[19]
        , (TrolleyQuantityButton) bindings[20]
        , (ConstraintLayout) bindings[16]
        , (TextView) bindings[18]
        , (ProductServingsBinding) bindings[3]
        , (Barrier) bindings[14]
        );
    this.rootContainer = (ConstraintLayout) bindings[0];
    this.rootContainer.setTag(null);
    // productDetailsLayout is slot 1, the one view besides the root that is not located by id, so
    // its tag is cleared too.
    this.productDetailsLayout.setTag(null);
    // Registers the servings binding as a child of this one.
    setContainedBinding(this.productServings);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks a full rebind; the servings binding is invalidated as well so that it
        // rebinds in the same pass.
        dirtyFlags = 2L;
    }
    productServings.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (productServings.hasPendingBindings()) {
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
    // Passes the owner down so the servings binding observes with the same lifecycle.
    productServings.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIncludedChanged((ProductServingsBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Field 0 of the child sets bit 0 (flags 0 become 1, for example) and returns true; other field
   * ids are ignored.
   */
  private boolean onIncludedChanged(ProductServingsBinding Included, int fieldId) {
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
    // All flags are cleared without being read, since the only work is to run the servings
    // binding.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(productServings);
  }
}
