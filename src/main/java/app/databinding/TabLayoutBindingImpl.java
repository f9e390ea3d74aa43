/*
 * Binds a layout whose top level is a set of root views rather than a single one, with a tab
 * layout in slot 0. There are no variables, includes or observed fields. The dirty flag only
 * records full invalidation, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TabLayoutBindingImpl extends ProductTypeFilterBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
          
  private static final SparseIntArray sViewsWithIds;
          
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public TabLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // The array form of mapBindings scans every root; only one slot is needed.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
  }
  private TabLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The first root becomes the binding's root view, while setRootTag below is given the whole
    // array.
    super(bindingComponent, roots[0], 0
        , (com.google.android.material.tabs.TabLayout) bindings[0]
        );
    this.tabLayout.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 (0x1) is the only defined flag and marks the whole layout.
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
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
      flag mapping end*/
}
