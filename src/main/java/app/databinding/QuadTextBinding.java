/*
 * Binds a layout with several root views to the four TextView fields of
 * PasswordValidationViewBinding. Because no id table is given, mapBindings fills the bindings
 * array from the roots using each view's binding tag. The first root becomes the binding root, and
 * setRootTag marks every root. No variables or observables are used, so a rebind only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class QuadTextBinding extends PasswordValidationViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  private long dirtyFlags = -1;

  public QuadTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, includes, viewsWithIds));
  }
  private QuadTextBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order, so slot 0 is passed
    // last.
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[0]
        );
    this.passwordValidationPasswordLength.setTag(null);
    this.specialCharacterRule.setTag(null);
    this.passwordValidationOneLetter.setTag(null);
    this.passwordValidationOneNumber.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set, yet no value is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written here; clearing the flag ends the pending state.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
