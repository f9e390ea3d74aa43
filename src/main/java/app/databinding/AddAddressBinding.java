/*
 * Exposes the views of the add-address screen as typed fields, plus one bindable
 * AddressSummaryState slot, on top of ViewDataBinding. Callers get an instance from an already
 * inflated view through bind. bind resolves the concrete subclass registered for
 * R.layout.add_address_fragment. That subclass's constructor hands each view to this constructor,
 * and its setViewModel implementation decides how the state object reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;
import addresssummary.AddressSummaryState;
import app.databinding.common.ToolbarWithTitleBinding;

public abstract class AddAddressBinding extends ViewDataBinding {

    // UI Fields.
    @NonNull
    public final ButtonWithProgressBar button;

    @NonNull
    public final AddressFormBinding2 addressForm;

    @NonNull
    public final UserDetailsFragmentBinding userDetails;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ToolbarWithTitleBinding footerView;

    // Variables.
    @Nullable
    @Bindable
    protected AddressSummaryState mViewModel;

    // Bind - create the binding for an existing view.
    @NonNull
    public static AddAddressBinding bind(
            @NonNull View view
    ) {
        // Uses the app-wide default component, so any binding adapters installed through
        // DataBindingUtil apply to this view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddAddressBinding bind(
            @NonNull View view,
            @Nullable Object component
    ) {
        // The layout id tells the binding library which concrete subclass to build for this view.
        // The cast succeeds only for a view inflated from that layout.
        return (AddAddressBinding) bind(
                component,
                view,
                R.layout.add_address_fragment
        );
    }

    // Constructor - uses super and then assigns views to fields.
    protected AddAddressBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull ButtonWithProgressBar button,
            @NonNull AddressFormBinding2 contentLayout,
            @NonNull UserDetailsFragmentBinding inputLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ToolbarWithTitleBinding footerView
    ) {
        // The views arrive already located by the subclass. contentLayout and inputLayout are kept
        // under the public names addressForm and userDetails, which is how callers reach them.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.addressForm = contentLayout;
        this.userDetails = inputLayout;
        this.appBarLayout = appBarLayout;
        this.footerView = footerView;
    }

    // Abstract methods.
    public abstract void setViewModel(
        @Nullable AddressSummaryState viewModel
    );

}
