/*
 * Connects a forgotten-password layout to the fields of EditTextFormBinding: an error message
 * area, an email label and input, a send-link button and a return-to-sign-in view. No variables
 * are bound, so executeBindings only clears the dirty flag and this class never updates a view
 * through binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public class ForgottenPasswordBinding3 extends EditTextFormBinding {

  private static final IncludedLayouts includedLayouts = null;
  /**
   * Slots 1 to 7 are found by id; slot 0, the root, is not listed.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.error_message_layout, 1);
    viewIds.put(R.id.error_message, 2);
    viewIds.put(R.id.form_container, 3);
    viewIds.put(R.id.email_label, 4);
    viewIds.put(R.id.email_input, 5);
    viewIds.put(R.id.send_link_button, 6);
    viewIds.put(R.id.return_sign_in, 7);
  }

  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  public ForgottenPasswordBinding3(DataBindingComponent bindingComponent, View root) {
    // 8 slots cover the root at index 0 and the seven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
  }

  private ForgottenPasswordBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // Views are passed to the superclass by position, so each index must land on the parameter of
    // the matching type and role.
    super(bindingComponent, root, 0, (EditTextFormInputView) bindings[5], (TextView) bindings[4], (InformationView) bindings[2], (FrameLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[7], (ButtonWithProgressBar) bindings[6]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because there is nothing to bind; it only makes hasPendingBindings
      // report true until the next executeBindings.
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
    // Every id is reported as set even though nothing is stored.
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
