/*
 * Binds a user details form built from two included layouts, placed inside a LinearLayout under a
 * NestedScrollView root, plus a save button tagged by ID. It passes a single AddressSummaryState,
 * from setFormState or from setVariable with ID 33, to both included bindings. Dirty bits record
 * what changed: 0x1 and 0x2 for the two observed child bindings, 0x4 for a new form state and 0x8
 * for a full invalidate. executeBindings pushes the state into the children only when 0x4 or 0x8
 * is set. It then always lets both children run their own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import addresssummary.AddressSummaryState;

import com.alrato.groceries.R;

public class UserDetailsBinding extends AddressFormFragmentBinding {
  /**
   * Five slots: 0 is the scroll root, 1 the content layout, 2 and 3 the includes, and 4 the save
   * button.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Both includes sit in the slot 1 layout: user_details_fragment goes to slot 2 and
    // address_form to slot 3.
    sIncludes.setIncludes(1, 
      new String[] {"user_details_fragment", "address_form"},
      new int[] {2, 3},
      new int[] {R.layout.user_details_fragment,
        R.layout.address_form});

    sViewsWithIds.put(R.id.save_button, 4);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView scrollRoot;
  @NonNull
  private final LinearLayout contentLayout;

  /**
   * Handles local field 0; a whole-object change, fieldId 0, sets bit 0x1.
   */
  private boolean onChangeUserDetails(AddressFormBinding2 UserDetails, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
        }
    }
    return false;
  }
  /**
   * Handles local field 1; a whole-object change sets bit 0x2.
   */
  private boolean onChangeAddressForm(UserDetailsFragmentBinding AddressForm, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
        }
    }
    return false;
  }
  // setters
  @Override
  public void setFormState(@Nullable AddressSummaryState FormState) {
    // Stored before the flag is set so that executeBindings reads the new value. Null is accepted
    // and passed on as it is.
    this.mFormState = FormState;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    // Notifies observers of property 33, the same ID that setVariable accepts.
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public UserDetailsBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private UserDetailsBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Two observable fields: the two child bindings that onFieldChange handles.
    super(bindingComponent, root, 2
        , (app.databinding.AddressFormBinding2) bindings[3]
        , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[4]
        , (app.databinding.UserDetailsFragmentBinding) bindings[2]
        );
    // Both child bindings are registered with setContainedBinding, here and below, so their rebind
    // requests are routed through this binding.
    setContainedBinding(this.addressForm);
    this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setContainedBinding(this.cancelButton);

    setRootTag(root);
    // Sets bit 0x8, so the first executeBindings pushes mFormState, possibly still null, into both
    // children.
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded to both children so they follow the same lifecycle as this binding.
    this.cancelButton.setLifecycleOwner(lifecycleOwner);
    this.addressForm.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any earlier bits, since 0x8 alone already forces every push.
        mDirtyFlags = 0x8L;
    }
    cancelButton.invalidateAll();
    addressForm.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (cancelButton.hasPendingBindings()) {
        return true;
    }
    if (addressForm.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Any other ID returns false, telling the caller that this binding has no such variable.
      if (33 == variableId) {
        setFormState((AddressSummaryState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeUserDetails((app.databinding.AddressFormBinding2) object, fieldId);
        case 1 :
            return onChangeAddressForm((app.databinding.UserDetailsFragmentBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so later changes schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddressSummaryState formState = this.mFormState;

    // 0xc is 0x4 | 0x8. After setFormState the flags give 0x4 & 0xc = 0x4, so the push runs; a
    // child change alone gives 0x1 & 0xc = 0, so nothing is pushed.
    if ((dirtyFlags & 0xcL) != 0) {
        this.addressForm.setViewModel(formState);
        this.cancelButton.setVm(formState);
    }
    // Runs even when nothing was pushed, so each child's own pending changes still reach its
    // views.
    androidx.databinding.ViewDataBinding.executeBindingsOn(cancelButton);
    androidx.databinding.ViewDataBinding.executeBindingsOn(addressForm);
  }
}
