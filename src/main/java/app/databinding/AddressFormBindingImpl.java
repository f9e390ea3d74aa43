/*
 * Binds an address entry form to an AddressSummaryCore view model in both directions.
 * executeBindings reads the view model's address LiveData, observes it, and pushes each Address
 * field into its form input through FormInputBindingAdapters. Six InverseBindingListener fields
 * carry text edits back into that same Address object. Three dirty bits in mDirtyFlags drive the
 * work: 0x1 when the observed LiveData changes, 0x2 when a new view model is set, and 0x4 on full
 * invalidation. Any bit refreshes the field values, but the change listeners are attached only on
 * full invalidation.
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
import androidx.lifecycle.LiveData;

import addresssummary.AddressSummaryCore;
import app.badge.FormInputBindingAdapters;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.DropdownFormInputView;
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.identity.registration.domain.model.Address;
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry;

public class AddressFormBindingImpl extends AddressFormBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing nested to resolve.
        sIncludes = null;
        // Views with no binding expression are found by id and put in fixed slots 8 to 12. Slots 0
        // to 7 are the root and the seven address inputs, which are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_header, 8);
        sViewsWithIds.put(R.id.enter_address_information_view, 9);
        sViewsWithIds.put(R.id.address_finder_edit_text, 10);
        sViewsWithIds.put(R.id.add_address_manually_label, 11);
        sViewsWithIds.put(R.id.manual_address_fields_container, 12);
    }
    /**
     * Slot 0 of the mapped views, kept so its layout tag can be cleared.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Finds all 13 views in one pass over root, by layout tag or through the id table, and hands
     * the resulting array to the private constructor.
     */
    public AddressFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddressFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for the address
        // LiveData. Each cast must match what its slot holds; slot 11 is the manual-entry label
        // and slot 12 the manual fields container, per the id table.
        super(bindingComponent, root, 1
            , (TextView) bindings[11]
            , (EditTextFormInputView) bindings[5]
            , (DropdownFormInputView) bindings[1]
            , (EditTextFormInputView) bindings[6]
            , (EditTextFormInputView) bindings[10]
            , (TextView) bindings[8]
            , (EditTextFormInputView) bindings[2]
            , (EditTextFormInputView) bindings[3]
            , (EditTextFormInputView) bindings[4]
            , (EditTextFormInputView) bindings[7]
            , (InformationView) bindings[9]
            , (LinearLayout) bindings[12]
            );
        // Clears the layout tags that mapBindings matched on the eight tagged views; the id-mapped
        // views were not found by tag, so none are cleared for them.
        this.addressLine1.setTag(null);
        this.addressCountry.setTag(null);
        this.addressLine2.setTag(null);
        this.addressCity.setTag(null);
        this.addressCounty.setTag(null);
        this.addressLine3.setTag(null);
        this.addressPostcode.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root so it can be looked up from the view later, then schedules
        // the first full pass, which also attaches the listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules the pass rather than binding on the spot, so several changes
        // made before it runs are handled by one executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            // The cast throws ClassCastException if an object that is not an AddressSummaryCore
            // arrives under id 33.
            setViewModel((AddressSummaryCore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddressSummaryCore ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered on this binding that property 33 changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddress((LiveData<Address>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 so the next pass re-reads the address. Returning true asks the
     * framework for a rebind; other ids return false and are ignored.
     */
    private boolean onChangeViewModelAddress(LiveData<Address> ViewModelAddress, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model field outside the lock. The locals below default to null, so a missing
        // model, LiveData or value leaves every input bound to null.
        AddressSummaryCore viewModel = mViewModel;
        LiveData<Address> viewModelAddress = null;
        String viewModelAddressGetCounty = null;
        String viewModelAddressGetPostcode = null;
        String viewModelAddressGetState = null;
        SelectableCountry viewModelAddressGetCountry = null;
        String viewModelAddressGetAddressLine2 = null;
        String viewModelAddressGetCity = null;
        String viewModelAddressGetAddressLine1 = null;
        Address viewModelAddressValue = null;

        // 0x7 covers all three bits, so any change re-reads the whole model, LiveData and value
        // chain.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                // Observes the current LiveData in local slot 0 and replaces any earlier
                // registration. When it is null the earlier registration is dropped, so a replaced
                // or cleared view model stops feeding updates.
                updateLiveDataRegistration(0, viewModelAddress);

                if (viewModelAddress != null) {
                    // read viewModel.address.getValue()
                    viewModelAddressValue = viewModelAddress.getValue();
                }

                // All seven values come from one Address snapshot; the line-three value is held in
                // the variable named for state and bound to addressLine3.
                if (viewModelAddressValue != null) {
                    viewModelAddressGetCounty = viewModelAddressValue.getCounty();
                    viewModelAddressGetPostcode = viewModelAddressValue.getPostcode();
                    viewModelAddressGetState = viewModelAddressValue.getAddressLineThree();
                    viewModelAddressGetCountry = viewModelAddressValue.getSelectableCountry();
                    viewModelAddressGetAddressLine2 = viewModelAddressValue.getAddressLineTwo();
                    viewModelAddressGetCity = viewModelAddressValue.getCity();
                    viewModelAddressGetAddressLine1 = viewModelAddressValue.getAddressLineOne();
                }
        }
        // Same mask as above: any dirty bit rewrites all seven inputs, even when only the LiveData
        // bit 0x1 is set.
        if ((dirtyFlags & 0x7L) != 0) {
            FormInputBindingAdapters.setText(this.addressLine1, viewModelAddressGetAddressLine1);
            FormInputBindingAdapters.setSelectedCountry(this.addressCountry, viewModelAddressGetCountry);
            FormInputBindingAdapters.setText(this.addressLine2, viewModelAddressGetAddressLine2);
            FormInputBindingAdapters.setText(this.addressCity, viewModelAddressGetCity);
            FormInputBindingAdapters.setText(this.addressCounty, viewModelAddressGetCounty);
            FormInputBindingAdapters.setText(this.addressLine3, viewModelAddressGetState);
            FormInputBindingAdapters.setText(this.addressPostcode, viewModelAddressGetPostcode);
        }
        // Bit 0x4 is set in this file only by invalidateAll, the constructor's call included. The
        // listener objects are fields created once, so each full pass reuses the same instances.
        if ((dirtyFlags & 0x4L) != 0) {
            // The country dropdown gets no text change listener here, so its selection flows only
            // from the Address to the view.
            FormInputBindingAdapters.bindTextChangeListener(this.addressLine1, addressLine1Listener);
            FormInputBindingAdapters.bindTextChangeListener(this.addressLine2, addressLine2Listener);
            FormInputBindingAdapters.bindTextChangeListener(this.addressCity, cityListener);
            FormInputBindingAdapters.bindTextChangeListener(this.addressCounty, countyListener);
            FormInputBindingAdapters.bindTextChangeListener(this.addressLine3, stateListener);
            FormInputBindingAdapters.bindTextChangeListener(this.addressPostcode, postcodeListener);
        }
    }
    // Two-way binding: each listener writes the edited text back into the current address
    private InverseBindingListener addressLine1Listener = new InverseBindingListener() {
        // Reads the current text from addressLine1 first, then walks the model, LiveData and
        // value. The flag turns true only when all three are non-null, so an edit made with no
        // address loaded is dropped. The text goes into the existing Address object in place; no
        // new LiveData value is set here.
        @Override
        public void onChange() {
            String callbackArg_0 = FormInputBindingAdapters.getText(addressLine1);
            LiveData<Address> viewModelAddress = null;
            Address viewModelAddressValue = null;
            AddressSummaryCore viewModel = mViewModel;
            boolean viewModelAddressGetAddressLine1JavaLangObjectNull = false;
            String viewModelAddressGetAddressLine1 = null;

            if(viewModel != null) {
                // read viewModel.address
                viewModelAddress = viewModel.getAddress();

                if (viewModelAddress != null) {
                    // read viewModel.address.value
                    viewModelAddressValue = viewModelAddress.getValue();

                    if (viewModelAddressValue != null) {
                        viewModelAddressGetAddressLine1JavaLangObjectNull = true;
                        viewModelAddressGetAddressLine1 = callbackArg_0;
                    }
                }
            }

            if((viewModelAddressGetAddressLine1JavaLangObjectNull)) {
                            viewModelAddressValue.setAddressLineOne(viewModelAddressGetAddressLine1);

            }
        }
    };
    private InverseBindingListener addressLine2Listener = new InverseBindingListener() {
        // Same null chain as the line-one listener, writing the addressLine2 text through
        // setAddressLineTwo.
        @Override
        public void onChange() {
            String callbackArg_0 = FormInputBindingAdapters.getText(addressLine2);
            LiveData<Address> viewModelAddress = null;
            Address viewModelAddressValue = null;
            AddressSummaryCore viewModel = mViewModel;
            boolean viewModelAddressGetAddressLine2JavaLangObjectNull = false;
            String viewModelAddressGetAddressLine2 = null;

            if(viewModel != null) {
                // read viewModel.address
                viewModelAddress = viewModel.getAddress();

                if (viewModelAddress != null) {
                    // read viewModel.address.value
                    viewModelAddressValue = viewModelAddress.getValue();

                    if (viewModelAddressValue != null) {
                        viewModelAddressGetAddressLine2JavaLangObjectNull = true;
                        viewModelAddressGetAddressLine2 = callbackArg_0;
                    }
                }
            }

            if((viewModelAddressGetAddressLine2JavaLangObjectNull)) {
                            viewModelAddressValue.setAddressLineTwo(viewModelAddressGetAddressLine2);

            }
        }
    };
    private InverseBindingListener cityListener = new InverseBindingListener() {
        // Reads mViewModel at call time, so a city edit always goes to the Address of the most
        // recently set view model.
        @Override
        public void onChange() {
            String callbackArg_0 = FormInputBindingAdapters.getText(addressCity);
            LiveData<Address> viewModelAddress = null;
            Address viewModelAddressValue = null;
            AddressSummaryCore viewModel = mViewModel;
            boolean viewModelAddressGetCityJavaLangObjectNull = false;
            String viewModelAddressGetCity = null;

            if(viewModel != null) {
                // read viewModel.address
                viewModelAddress = viewModel.getAddress();

                if (viewModelAddress != null) {
                    // read viewModel.address.value
                    viewModelAddressValue = viewModelAddress.getValue();

                    if (viewModelAddressValue != null) {
                        viewModelAddressGetCityJavaLangObjectNull = true;
                        viewModelAddressGetCity = callbackArg_0;
                    }
                }
            }

            if((viewModelAddressGetCityJavaLangObjectNull)) {
                            viewModelAddressValue.setCity(viewModelAddressGetCity);

            }
        }
    };
    private InverseBindingListener countyListener = new InverseBindingListener() {
        // The text from getText is stored as given through setCounty, with no trimming or checks
        // in this listener.
        @Override
        public void onChange() {
            String callbackArg_0 = FormInputBindingAdapters.getText(addressCounty);
            LiveData<Address> viewModelAddress = null;
            Address viewModelAddressValue = null;
            AddressSummaryCore viewModel = mViewModel;
            boolean viewModelAddressGetCountyJavaLangObjectNull = false;
            String viewModelAddressGetCounty = null;

            if(viewModel != null) {
                // read viewModel.address
                viewModelAddress = viewModel.getAddress();

                if (viewModelAddress != null) {
                    // read viewModel.address.value
                    viewModelAddressValue = viewModelAddress.getValue();

                    if (viewModelAddressValue != null) {
                        viewModelAddressGetCountyJavaLangObjectNull = true;
                        viewModelAddressGetCounty = callbackArg_0;
                    }
                }
            }

            if((viewModelAddressGetCountyJavaLangObjectNull)) {
                            viewModelAddressValue.setCounty(viewModelAddressGetCounty);

            }
        }
    };
    private InverseBindingListener stateListener = new InverseBindingListener() {
        // Reads addressLine3 and stores it through setAddressLineThree; the state-named locals
        // refer to that line.
        @Override
        public void onChange() {
            String callbackArg_0 = FormInputBindingAdapters.getText(addressLine3);
            LiveData<Address> viewModelAddress = null;
            Address viewModelAddressValue = null;
            AddressSummaryCore viewModel = mViewModel;
            boolean viewModelAddressGetStateJavaLangObjectNull = false;
            String viewModelAddressGetState = null;

            if(viewModel != null) {
                // read viewModel.address
                viewModelAddress = viewModel.getAddress();

                if (viewModelAddress != null) {
                    // read viewModel.address.value
                    viewModelAddressValue = viewModelAddress.getValue();

                    if (viewModelAddressValue != null) {
                        viewModelAddressGetStateJavaLangObjectNull = true;
                        viewModelAddressGetState = callbackArg_0;
                    }
                }
            }

            if((viewModelAddressGetStateJavaLangObjectNull)) {
                            viewModelAddressValue.setAddressLineThree(viewModelAddressGetState);

            }
        }
    };
    private InverseBindingListener postcodeListener = new InverseBindingListener() {
        // When the LiveData value is null this returns without writing, and the typed postcode
        // stays in the view only.
        @Override
        public void onChange() {
            String callbackArg_0 = FormInputBindingAdapters.getText(addressPostcode);
            LiveData<Address> viewModelAddress = null;
            Address viewModelAddressValue = null;
            AddressSummaryCore viewModel = mViewModel;
            boolean viewModelAddressGetPostcodeJavaLangObjectNull = false;
            String viewModelAddressGetPostcode = null;

            if(viewModel != null) {
                // read viewModel.address
                viewModelAddress = viewModel.getAddress();

                if (viewModelAddress != null) {
                    // read viewModel.address.value
                    viewModelAddressValue = viewModelAddress.getValue();

                    if (viewModelAddressValue != null) {
                        viewModelAddressGetPostcodeJavaLangObjectNull = true;
                        viewModelAddressGetPostcode = callbackArg_0;
                    }
                }
            }

            if((viewModelAddressGetPostcodeJavaLangObjectNull)) {
                            viewModelAddressValue.setPostcode(viewModelAddressGetPostcode);

            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
