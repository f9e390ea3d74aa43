/*
 * Concrete binding for the login fragment layout, built on ProgressButtonBinding, that declares no
 * variables or expressions. The constructor maps the root into a three-slot array. Slot 0 is the
 * root LinearLayout, and slots 1 and 2 are the forgotten-password text and the login button found
 * by id; all three go to the superclass. One dirty bit is set during construction and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class LoginFragmentBinding extends ProgressButtonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_forgotten_password, 1);
    sViewsWithIds.put(R.id.login_button, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x1.
   */
  private long dirtyFlags = -1;
  public LoginFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 covers the root slot plus the two ids registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LoginFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the binding tag on the container view so it is not picked up again as a bound view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are guarded by the instance lock because invalidation and execution may run on
    // different threads.
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
        this.dirtyFlags = 0;
    }
  }
}
