/*
 * Exposes the four text views of a password validation layout. It declares no bindable variable,
 * so the views are updated by whoever holds the binding. Instances come from inflate, which hands
 * the layout resource to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class PasswordValidationViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView passwordValidationPasswordLength;

  @NonNull
  public final TextView passwordValidationOneLetter;

  @NonNull
  public final TextView passwordValidationOneNumber;

  @NonNull
  public final TextView specialCharacterRule;

  /**
   * Stores each text view as given; the references are final and never replaced.
   */
  protected PasswordValidationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView passwordValidationPasswordLength, @NonNull TextView passwordValidationOneLetter,
      @NonNull TextView passwordValidationOneNumber, @NonNull TextView specialCharacterRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordValidationPasswordLength = passwordValidationPasswordLength;
    this.passwordValidationOneLetter = passwordValidationOneLetter;
    this.passwordValidationOneNumber = passwordValidationOneNumber;
    this.specialCharacterRule = specialCharacterRule;
  }

  @NonNull
  public static PasswordValidationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default DataBindingComponent, which is null when the app has not set one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordValidationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Deprecated overload. inflateInternal inflates the layout against parent and attaches the
    // root only when attachToParent is true.
    return ViewDataBinding.<PasswordValidationViewBinding>inflateInternal(inflater, R.layout.password_validation_view, parent, attachToParent, component);
  }
}
