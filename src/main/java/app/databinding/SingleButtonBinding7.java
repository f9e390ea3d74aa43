/*
 * Binds a layout whose only view is a Button, which serves both as the root and as actionButton.
 * Nothing is bound: setVariable accepts any id without storing a value, and executeBindings only
 * clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SingleButtonBinding7 extends ButtonOnlyBinding2 {

  private static final IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIds = null;

  private long dirtyFlags = -1L;

  public SingleButtonBinding7(DataBindingComponent bindingComponent, View root) {
    // One slot is enough because the root view is the button itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
  }

  private SingleButtonBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    super(bindingComponent, root, 0, (Button) bindings[0]);
    this.actionButton.setTag(null);
    setRootTag(root);
    // invalidateAll marks the binding dirty, so hasPendingBindings returns true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
