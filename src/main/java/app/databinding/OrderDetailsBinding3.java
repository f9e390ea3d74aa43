/*
 * Concrete data binding for an order-details layout with a LinearLayout root, filling the five
 * TextView fields of AbstractOrderDetailsBinding. mapBindings fills a six-slot array from the ID
 * table: slot 0 holds the root and slots 1 to 5 hold the tagged views. The private constructor
 * passes those slots to the parent in the parent's own argument order. With no variables or
 * observed fields, the dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class OrderDetailsBinding3 extends AbstractOrderDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers here must match the casts below. For example, order_details_date is slot 2 and
    // is passed as the parent's third argument, orderDetailsDate.
    sViewsWithIds.put(R.id.order_state_text, 1);
    sViewsWithIds.put(R.id.order_details_date, 2);
    sViewsWithIds.put(R.id.calendar_cta, 3);
    sViewsWithIds.put(R.id.order_details_address, 4);
    sViewsWithIds.put(R.id.order_details_total, 5);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public OrderDetailsBinding3(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private OrderDetailsBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Zero observable fields, since nothing in this layout is watched.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Drops the tag that mapBindings relied on to locate the root.
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, because executeBindings only needs to know that something is owed.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
      // Clearing the flag is the whole rebind, since there is nothing to copy into the views.
      mDirtyFlags = 0;
    }
  }
}
