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
 * Abstract binding for the address form: heading, name, county dropdown, two address lines, town
 * label, postcode, phone, email, mobile, info view and container. A subclass implements
 * setViewModel.
 */
public abstract class AddressFormBinding2 extends ViewDataBinding {

    @Bindable
    protected AddressSummaryCore mViewModel;
    @NonNull
    public final TextView headingText;
    @NonNull
    public final EditTextFormInputView nameInput;
    @NonNull
    public final DropdownFormInputView countyDropdown;
    @NonNull
    public final EditTextFormInputView addressLineOneInput;
    @NonNull
    public final EditTextFormInputView addressLineTwoInput;
    @NonNull
    public final TextView townLabel;
    @NonNull
    public final EditTextFormInputView postcodeInput;
    @NonNull
    public final EditTextFormInputView phoneInput;
    @NonNull
    public final EditTextFormInputView emailInput;
    @NonNull
    public final EditTextFormInputView mobileInput;
    @NonNull
    public final InformationView infoView;

    @NonNull
    public final LinearLayout formContainer;

    protected AddressFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView headingText
            , EditTextFormInputView nameInput
            , DropdownFormInputView countyDropdown
            , EditTextFormInputView addressLineOneInput
            , EditTextFormInputView addressLineTwoInput
            , TextView townLabel
            , EditTextFormInputView postcodeInput
            , EditTextFormInputView phoneInput
            , EditTextFormInputView emailInput
            , EditTextFormInputView mobileInput
            , InformationView infoView
            , LinearLayout formContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headingText = headingText;
        this.nameInput = nameInput;
        this.countyDropdown = countyDropdown;
        this.addressLineOneInput = addressLineOneInput;
        this.addressLineTwoInput = addressLineTwoInput;
        this.townLabel = townLabel;
        this.postcodeInput = postcodeInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.mobileInput = mobileInput;
        this.infoView = infoView;
        this.formContainer = formContainer;
    }

    /**
     * Accepts null. How a null model is shown depends on the implementing subclass's bindings.
     */
    public abstract void setViewModel(@Nullable AddressSummaryCore viewModel);

}
