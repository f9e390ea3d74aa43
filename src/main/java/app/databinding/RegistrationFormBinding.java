/*
 * Binds the registration account-details layout and one included layout, and keeps the included
 * binding in step with this one. mapBindings fills seven slots: two containers, four id-mapped
 * views and, at slot 2, the binding of the included marketing preferences layout rather than a
 * view. That included binding is registered as observable field 0, so a change in it dirties this
 * binding. Invalidation, pending checks, binding execution and the lifecycle owner are all
 * forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class RegistrationFormBinding extends RegistrationAccountDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots, matching the count passed to mapBindings. The include sits inside the view in
    // slot 1, the content container; it is tagged marketing_preferences_layout, lands in slot 2
    // and is inflated from R.layout.marketing_preferences_layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"marketing_preferences_layout"},
            new int[] {2},
            new int[] {R.layout.marketing_preferences_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.account_header, 3);
    sViewsWithIds.put(R.id.email_address_input, 4);
    sViewsWithIds.put(R.id.password_creation, 5);
    sViewsWithIds.put(R.id.registration_create_account, 6);
  }
  /**
   * Slot 0, the layout root.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView rootScrollView;
  /**
   * Slot 1, the parent of the include.
   */
  @NonNull
  private final android.widget.LinearLayout contentContainer;

  private long mDirtyFlags = -1L;

  public RegistrationFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // One local field: the included binding, observed through setContainedBinding.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (com.alrato.groceries.shared.views.EditTextFormInputView) bindings[4]
        , (app.databinding.CredentialsFormBinding) bindings[2]
        , (com.alrato.groceries.shared.views.EditPasswordFormInputView) bindings[5]
        , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[6]
        );
    this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.contentContainer = (android.widget.LinearLayout) bindings[1];
    this.contentContainer.setTag(null);
    // Registers the included binding as observable field 0, so its changes arrive in onFieldChange
    // with localFieldId 0.
    setContainedBinding(this.credentialsForm);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind; bit 0x1 is set only by changes reported from the included
        // binding.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the included binding too, so both rebind together.
    credentialsForm.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts as pending here.
    if (credentialsForm.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onMarketingChange((app.databinding.CredentialsFormBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Any property change on the included binding sets bit 0x1 and returns true so a rebind is
   * requested; specific field ids are ignored.
   */
  private boolean onMarketingChange(app.databinding.CredentialsFormBinding Marketing, int fieldId) {
    switch (fieldId) {
      // 0 stands for a change of any property
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flushes the included binding now rather than leaving it to its own scheduled pass.
    ViewDataBinding.executeBindingsOn(credentialsForm);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included binding observes the same lifecycle.
    credentialsForm.setLifecycleOwner(lifecycleOwner);
  }
}
