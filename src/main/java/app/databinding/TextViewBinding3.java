/*
 * Wraps a layout whose root is a single TextView, passed to the base class. Nothing is bound, so
 * the dirty flag only records whether the one empty pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextViewBinding3 extends ContextMenuItemBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  private TextViewBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is both the root and the TextView; there are no included layouts and no id table.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    // The view's binding tag is cleared once it is held in a field.
    this.labelView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
          // Returns true for any id without storing anything.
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

  public TextViewBinding3(DataBindingComponent bindingComponent, View root) {
    // One slot: the root TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
}
