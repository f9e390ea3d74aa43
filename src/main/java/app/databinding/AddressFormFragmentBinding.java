/*
 * Abstract data binding for an address form screen. It holds an included address form binding, a
 * submit button with progress, a cancel section, and a bindable form state that subclasses apply
 * through setFormState.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import addresssummary.AddressSummaryState;
import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class AddressFormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AddressFormBinding2 addressForm;

  @NonNull
  public final ButtonWithProgressBar progressSubmitButton;

  /**
   * The cancel area is an included binding typed as UserDetailsFragmentBinding, not a plain view.
   */
  @NonNull
  public final UserDetailsFragmentBinding cancelButton;

  @Bindable
  protected AddressSummaryState mFormState;

  protected AddressFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddressFormBinding2 addressForm, ButtonWithProgressBar progressSubmitButton,
      UserDetailsFragmentBinding cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressForm = addressForm;
    this.progressSubmitButton = progressSubmitButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setFormState(@Nullable AddressSummaryState formState);

  @NonNull
  public static AddressFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal picks the concrete binding class registered for this layout.
    return ViewDataBinding.<AddressFormFragmentBinding>inflateInternal(inflater, R.layout.address_form_fragment, null, false, component);
  }
}
