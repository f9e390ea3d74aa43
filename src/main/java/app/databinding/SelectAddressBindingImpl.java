/*
 * Binds the address selection layout: a header text, a close icon, two separators, a recycler view
 * and a bottom action button under a root constraint layout. There are no variables, includes or
 * observed fields. Binding only tracks the whole-layout dirty flag, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class SelectAddressBindingImpl extends SelectAddressFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
          
  private static final SparseIntArray sViewsWithIds;
          
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 are filled by id; slot 0, the root, is found through its tag.
    sViewsWithIds.put(R.id.select_address_header_text, 1);
    sViewsWithIds.put(R.id.select_address_close_icon, 2);
    sViewsWithIds.put(R.id.select_address_header_separator, 3);
    sViewsWithIds.put(R.id.select_address_recycler_view, 4);
    sViewsWithIds.put(R.id.select_address_footer_separator, 5);
    sViewsWithIds.put(R.id.select_address_bottom_action, 6);
  }

  public SelectAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SelectAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in a different order from their slots: the bottom button from
    // slot 6 comes first and the recycler view from slot 4 last. Any edit here must keep each cast
    // paired with its slot.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.ImageButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // Only the root carried a marker tag to clear; the other views were found by id.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Single defined bit 0 (0x1); hasPendingBindings reports true until executeBindings clears
        // it.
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
      // Reports every id as set and stores nothing.
      return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
      flag mapping end*/
}
