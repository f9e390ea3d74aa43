/*
 * Declares the account details registration form: a title, an email input, a password input, an
 * embedded credentials form and a submit button that can show progress. A concrete data binding
 * subclass supplies these views. Both inflate overloads create the layout without a parent and
 * return that subclass typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.EditPasswordFormInputView;
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class RegistrationAccountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final EditTextFormInputView emailInput;

  @NonNull
  public final CredentialsFormBinding credentialsForm;

  @NonNull
  public final EditPasswordFormInputView passwordInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonWithProgressBar submitButton;

  /**
   * Parameter order (title, email, credentials form, password, submit) is what subclasses must
   * follow, and it differs from field declaration order.
   */
  protected RegistrationAccountDetailsBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull TextView titleText,
      @NonNull EditTextFormInputView emailInput, @NonNull CredentialsFormBinding credentialsForm,
      @NonNull EditPasswordFormInputView passwordInput,
      @NonNull ButtonWithProgressBar submitButton) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.credentialsForm = credentialsForm;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public static RegistrationAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component configured in DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // applied until the caller adds the view to a container.
    return ViewDataBinding.<RegistrationAccountDetailsBinding>inflateInternal(inflater, R.layout.registration_account_details_fragment, null, false, component);
  }
}
