/*
 * Two-way binding between a UserDetailsView's LiveData of UserDetails and the user-details form
 * views. In the forward direction, executeBindings follows vm to its LiveData and then to the
 * current UserDetails. It registers observers on both at local ids 0 and 1, then pushes title,
 * first name, last name and contact number into the views through FormInputBindingAdapters. In the
 * reverse direction, three InverseBindingListeners copy edited text back onto whatever UserDetails
 * the LiveData currently holds. mDirtyFlags holds these bits: 0x1 for a LiveData change, 0x2 for a
 * whole-object change, 0x4 for a new vm, 0x8, 0x10 and 0x20 for single-property changes, and 0x40
 * for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.badge.FormInputBindingAdapters;

import com.alrato.groceries.R;
import com.alrato.groceries.features.registration.userdetails.model.UserDetails;
import com.alrato.groceries.shared.views.DropdownFormInputView;
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.identity.registration.domain.model.legacy.SelectableItem;

import userdetails.UserDetailsView;

public class UserDetailsFragmentBindingImpl extends UserDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the contact details label is mapped by id; the root (slot 0) and the four form
        // views (slots 1 to 4) come from binding tags.
        sViewsWithIds.put(R.id.contact_details_text_view, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private InverseBindingListener firstNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read first, then the chain vm, LiveData, value is walked; a null at any
            // step silently drops the edit.
            String txt = FormInputBindingAdapters.getText(firstNameInput);
            UserDetailsView vm = UserDetailsFragmentBindingImpl.this.vm;
            if (vm != null) {
                LiveData<UserDetails> userDetails = vm.getUserDetails();
                if (userDetails != null) {
                    UserDetails details = userDetails.getValue();
                    if (details != null) {
                        details.setFirstName(txt);
                    }
                }
            }
        }
    };
    private InverseBindingListener lastNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String txt = FormInputBindingAdapters.getText(lastNameInput);
            UserDetailsView vm = UserDetailsFragmentBindingImpl.this.vm;
            if (vm != null) {
                LiveData<UserDetails> userDetails = vm.getUserDetails();
                if (userDetails != null) {
                    UserDetails details = userDetails.getValue();
                    if (details != null) {
                        details.setLastName(txt);
                    }
                }
            }
        }
    };
    /**
     * Text from emailInput is stored through setContactNumber, the same property executeBindings
     * reads to fill emailInput.
     */
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String txt = FormInputBindingAdapters.getText(emailInput);
            UserDetailsView vm = UserDetailsFragmentBindingImpl.this.vm;
            if (vm != null) {
                LiveData<UserDetails> userDetails = vm.getUserDetails();
                if (userDetails != null) {
                    UserDetails details = userDetails.getValue();
                    if (details != null) {
                        details.setContactNumber(txt);
                    }
                }
            }
        }
    };
    /**
     * All bits start set, so the binding reports pending work before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UserDetailsFragmentBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 slots: the root at index 0 and five views at indexes 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: the LiveData at id 0 and the UserDetails at id
        // 1. Positionally, firstNameInput is slot 4, lastNameInput slot 2, emailInput slot 3 and
        // titleDropdown slot 1.
        super(bindingComponent, root, 2
                , (TextView) bindings[5]
                , (EditTextFormInputView) bindings[4]
                , (EditTextFormInputView) bindings[2]
                , (EditTextFormInputView) bindings[3]
                , (DropdownFormInputView) bindings[1]
        );
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.emailInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleDropdown.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 0x40, so a full invalidation re-reads
            // all values and also reattaches the three text listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 33 routes to setVm; any other id is reported as not handled by returning false.
        if (33 == variableId) {
            setVm((UserDetailsView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable UserDetailsView Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 0x4 appears in all four value masks but not in the listener mask 0x40. A new vm
            // therefore refreshes every field, while the listeners stay as they were.
            mDirtyFlags |= 0x4L;
        }
        // The same id 33 is announced so observers of this binding's vm property are told it
        // changed.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the LiveData registered by updateLiveDataRegistration, and id 1 is
                // the UserDetails registered by updateRegistration, both in executeBindings.
                return onChangeDetailsDetailsLiveData((LiveData<UserDetails>) object, fieldId);
            case 1:
                return onChangeDetailsDetails((UserDetails) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDetailsDetailsLiveData(LiveData<UserDetails> DetailsDetailsLiveData, int fieldId) {
        // Only field id 0, meaning the whole value, counts for the LiveData; any other id is
        // ignored and no rebind is asked for.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeDetailsDetails(UserDetails Details, int fieldId) {
        // Returning true makes the base class schedule a rebind. Field id 0 sets 0x2, which every
        // value mask contains.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted field ids, including any change that affects only the title, cause no rebind;
        // the title mask 0x47 reacts only to bits 0x1, 0x2, 0x4 and 0x40.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive while the views
        // are being updated set bits again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDetailsFirstName = null;
        java.lang.String vmDetailsContactNumber = null;
        SelectableItem vmDetailsTitle = null;
        java.lang.String vmDetailsLastName = null;
        UserDetailsView vm = this.vm;
        UserDetails vmDetails = null;
        LiveData<UserDetails> vmDetailsLiveData = null;

        // 0x7f covers all seven bits, so any change walks the vm, LiveData and value chain again.
        if ((dirtyFlags & 0x7fL) != 0) {

            if (vm != null) {
                // read vm.details
                vmDetailsLiveData = vm.getUserDetails();
            }
            // The observer at local id 0 is pointed at the current LiveData, or dropped when it is
            // null; data binding observes LiveData only once a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, vmDetailsLiveData);


            if (vmDetailsLiveData != null) {
                // read vm.details.getValue()
                vmDetails = vmDetailsLiveData.getValue();
            }
            // Registering the current UserDetails at id 1 makes its property changes reach
            // onChangeDetailsDetails; a null value removes the previous registration.
            updateRegistration(1, vmDetails);


            // Each value is read under the same mask that later guards its setter, so a local
            // stays null unless its view will be written.
            if ((dirtyFlags & 0x67L) != 0) {

                if (vmDetails != null) {
                    // read vm.details.getValue().contactNumber
                    vmDetailsContactNumber = vmDetails.getContactNumber();
                }
            }
            if ((dirtyFlags & 0x4fL) != 0) {

                if (vmDetails != null) {
                    // read vm.details.getValue().firstName
                    vmDetailsFirstName = vmDetails.getFirstName();
                }
            }
            if ((dirtyFlags & 0x47L) != 0) {

                if (vmDetails != null) {
                    // read vm.details.getValue().title
                    vmDetailsTitle = vmDetails.getTitle();
                }
            }
            if ((dirtyFlags & 0x57L) != 0) {

                if (vmDetails != null) {
                    // read vm.details.getValue().lastName
                    vmDetailsLastName = vmDetails.getLastName();
                }
            }
        }
        if ((dirtyFlags & 0x67L) != 0) {

            // When vm, its LiveData or the value is null, null is passed to the adapter.
            FormInputBindingAdapters.setText(this.emailInput, vmDetailsContactNumber);
        }
        // Listeners are attached only on a full refresh, such as the first pass or invalidateAll,
        // not when vm or the data changes.
        if ((dirtyFlags & 0x40L) != 0) {

            FormInputBindingAdapters.bindTextChangeListener(this.firstNameInput, firstNameInputandroidTextAttrChanged);
            FormInputBindingAdapters.bindTextChangeListener(this.lastNameInput, lastNameInputandroidTextAttrChanged);
            FormInputBindingAdapters.bindTextChangeListener(this.emailInput, emailInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4fL) != 0) {

            FormInputBindingAdapters.setText(this.firstNameInput, vmDetailsFirstName);
        }
        if ((dirtyFlags & 0x57L) != 0) {

            FormInputBindingAdapters.setText(this.lastNameInput, vmDetailsLastName);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // Refreshes the dropdown only when vm, the LiveData or the whole UserDetails changed,
            // or on a full refresh.
            FormInputBindingAdapters.setSelectedTitle(this.titleDropdown, vmDetailsTitle);
        }
    }
}
