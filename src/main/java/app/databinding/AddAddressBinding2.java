/*
 * Binds the add-address screen, whose layout is split into seven view slots; two of the slots hold
 * included user-details and address-form layouts, and both receive this binding's
 * AddressSummaryState view model. Setting the view model, or a change reported by either included
 * binding, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock, passes the view model to both children when needed, and runs their
 * pending bindings. The included bindings are invalidated, checked for pending work and given the
 * lifecycle owner along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import addresssummary.AddressSummaryState;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class AddAddressBinding2 extends AddAddressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 2 holds two included layouts, and their bindings go to slots 4 and 5,
        // the indexes the constructor casts to the user-details and address-form bindings.
        sIncludes.setIncludes(2, 
            new String[] {"user_details_fragment", "address_form"},
            new int[] {4, 5},
            new int[] {com.alrato.groceries.R.layout.user_details_fragment,
                com.alrato.groceries.R.layout.address_form});
        // These views are found by resource id rather than by tag: the toolbar container goes to
        // slot 3 and the continue button to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 3);
        sViewsWithIds.put(R.id.add_address_continue_button, 6);
    }
    // views
    private final android.widget.LinearLayout bodyContainer;
    private final android.widget.LinearLayout footerContainer;

    public AddAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange;
        // the toolbar binding passed up is null when slot 3 holds no view.
        super(bindingComponent, root, 2
            , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[6]
            , (app.databinding.AddressFormBinding2) bindings[5]
            , (app.databinding.UserDetailsFragmentBinding) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , bindings[3] != null ? app.databinding.common.ToolbarWithTitleBinding.bind((android.view.View) bindings[3]) : null
            );
        // Marks the included bindings as contained in this one, so they rebind through it.
        setContainedBinding(this.addressForm);
        setContainedBinding(this.userDetails);
        this.appBarLayout.setTag(null);
        this.bodyContainer = (android.widget.LinearLayout) bindings[0];
        this.bodyContainer.setTag(null);
        this.footerContainer = (android.widget.LinearLayout) bindings[2];
        this.footerContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field default with the full-rebind bit 0x8, which makes the first
        // pass send the view model to both children.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userDetails.hasPendingBindings()) {
            return true;
        }
        if (addressForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        userDetails.invalidateAll();
        addressForm.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and a value of the wrong type there throws
        // ClassCastException from the cast; any other id returns false.
        if (1 == variableId) {
            setViewModel((AddressSummaryState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userDetails.setLifecycleOwner(lifecycleOwner);
        addressForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserDetails((app.databinding.UserDetailsFragmentBinding) object, fieldId);
            case 1 :
                return onChangeAddressForm((app.databinding.AddressFormBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserDetails(app.databinding.UserDetailsFragmentBinding UserDetails, int fieldId) {
        // Only field id 0 marks this binding dirty; other ids return false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressForm(app.databinding.AddressFormBinding2 AddressForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressSummaryState viewModel = mViewModel;
        // 0xc is the view-model bit 0x4 plus the full-rebind bit 0x8. For example, after a
        // user-details change the flags are 0x1, and 0x1 & 0xc is 0, so the view model is not sent
        // again, but the children still run below.
        if ((dirtyFlags & 0xcL) != 0) {
            this.addressForm.setViewModel(viewModel);
            this.userDetails.setVm(viewModel);
        }
        executeBindingsOn(userDetails);
        executeBindingsOn(addressForm);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setViewModel(AddressSummaryState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners for id 1, the id that setVariable routes here, and then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): userDetails
        flag 1 (0x2L): addressForm
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
