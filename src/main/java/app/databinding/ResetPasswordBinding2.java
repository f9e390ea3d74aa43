/*
 * Concrete binding for the reset-password layout, extending PasswordFormBinding, that declares no
 * variables or expressions. The constructor maps the root into a six-slot array. Slot 0 is the
 * FrameLayout root kept here. Slots 1 to 5 are the container, description, password input,
 * validation view and button found by id, and they go to the superclass. The constructor sets one
 * dirty bit and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class ResetPasswordBinding2 extends PasswordFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reset_password_container, 1);
    sViewsWithIds.put(R.id.reset_password_description, 2);
    sViewsWithIds.put(R.id.reset_password_password, 3);
    sViewsWithIds.put(R.id.reset_password_password_validation, 4);
    sViewsWithIds.put(R.id.reset_password_button, 5);
  }

  @NonNull
  private final android.widget.FrameLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x1.
   */
  private long dirtyFlags = -1;
  public ResetPasswordBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is one root slot plus the five ids registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ResetPasswordBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.alrato.groceries.shared.views.EditTextFormInputView) bindings[3]
        , (com.alrato.groceries.shared.views.validation.password.PasswordValidationView) bindings[4]
        );
    // Kept only in this class so its binding tag can be cleared; the superclass receives the child
    // views instead.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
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
