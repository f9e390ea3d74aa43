/*
 * Abstract data-binding base for a password form, holding typed references to a description text,
 * an information view, a password input, a submit button and a proxy for the validation view stub.
 * It only stores what its constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.alrato.groceries.shared.views.EditPasswordFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class PasswordFormBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final InformationView infoView;

  @NonNull
  public final EditPasswordFormInputView passwordInput;

  @NonNull
  public final ButtonWithProgressBar submitButton;

  /**
   * Wraps a ViewStub, so the validation view exists only after the stub is inflated, while the
   * proxy field itself is always set.
   */
  @NonNull
  public final ViewStubProxy validationStub;

  protected PasswordFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy validationStub, ButtonWithProgressBar submitButton, TextView descriptionText,
      InformationView infoView, EditPasswordFormInputView passwordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.validationStub = validationStub;
    this.submitButton = submitButton;
    this.descriptionText = descriptionText;
    this.infoView = infoView;
    this.passwordInput = passwordInput;
  }
}
