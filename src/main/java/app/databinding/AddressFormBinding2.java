/*
 * Holds typed references to the views of an address entry form and an observable view model slot,
 * so screen code can reach each input without looking it up by id. The constructor receives every
 * view already resolved and passes the root and the local field count to the data binding base
 * class. How a model set through setViewModel reaches the views is decided by the concrete
 * subclass that implements it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import addresssummary.AddressSummaryCore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.DropdownFormInputView;
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;

/**
 * Abstract binding for the address form: the add-manually label, country dropdown, three address
 * lines, city, county, postcode, the address finder, header label, information view and the manual
 * fields container. A subclass implements setViewModel.
 */
public abstract class AddressFormBinding2 extends ViewDataBinding {

    @Bindable
    protected AddressSummaryCore mViewModel;
    @NonNull
    public final TextView addAddressManuallyLabel;
    @NonNull
    public final EditTextFormInputView addressLine1;
    @NonNull
    public final DropdownFormInputView addressCountry;
    @NonNull
    public final EditTextFormInputView addressLine2;
    @NonNull
    public final EditTextFormInputView addressFinderEditText;
    @NonNull
    public final TextView townLabel;
    @NonNull
    public final EditTextFormInputView addressCity;
    @NonNull
    public final EditTextFormInputView addressCounty;
    @NonNull
    public final EditTextFormInputView addressLine3;
    @NonNull
    public final EditTextFormInputView addressPostcode;
    @NonNull
    public final InformationView enterAddressInformationView;

    @NonNull
    public final LinearLayout manualAddressFieldsContainer;

    /**
     * The view parameters are positional, and eight of them share the EditTextFormInputView type.
     * Swapping two of those still compiles but wires a field to the wrong input, so the subclass
     * must pass them in exactly this order.
     */
    protected AddressFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView addAddressManuallyLabel
            , EditTextFormInputView addressLine1
            , DropdownFormInputView addressCountry
            , EditTextFormInputView addressLine2
            , EditTextFormInputView addressFinderEditText
            , TextView townLabel
            , EditTextFormInputView addressCity
            , EditTextFormInputView addressCounty
            , EditTextFormInputView addressLine3
            , EditTextFormInputView addressPostcode
            , InformationView enterAddressInformationView
            , LinearLayout manualAddressFieldsContainer
    ) {
        // The base class has to be initialised before any field is assigned. _localFieldCount
        // tells it how many observable fields the concrete subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.addAddressManuallyLabel = addAddressManuallyLabel;
        this.addressLine1 = addressLine1;
        this.addressCountry = addressCountry;
        this.addressLine2 = addressLine2;
        this.addressFinderEditText = addressFinderEditText;
        this.townLabel = townLabel;
        this.addressCity = addressCity;
        this.addressCounty = addressCounty;
        this.addressLine3 = addressLine3;
        this.addressPostcode = addressPostcode;
        this.enterAddressInformationView = enterAddressInformationView;
        this.manualAddressFieldsContainer = manualAddressFieldsContainer;
    }

    /**
     * The concrete binding supplies the body, typically storing the model and scheduling a rebind.
     * The annotation allows a null model to be passed.
     */
    public abstract void setViewModel(@Nullable AddressSummaryCore viewModel);

}
