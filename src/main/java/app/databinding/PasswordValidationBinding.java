/*
 * Declares the binding for a password input layout. The layout combines an edit text with hint
 * labels, an icon, an error icon, a validation view, a spacer and two dividers, with a
 * ConstraintLayout Group and Barrier. The constructor only stores the views it receives. inflate
 * builds the layout through ViewDataBinding.inflateInternal, which yields the concrete subclass,
 * and the four-argument form lets a caller supply its own binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.validation.password.PasswordValidationView;

public abstract class PasswordValidationBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier positions views against the farthest edge of the views it
   * references, and a Group changes the visibility of all its members at once.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView textInputErrorIcon;

  @NonNull
  public final EditText textInputView;

  @NonNull
  public final ImageView textInputIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView textInputHint;

  @NonNull
  public final TextView textInputHintSmall;

  @NonNull
  public final View inputLayoutDivider;

  @NonNull
  public final Space spacer;

  @NonNull
  public final PasswordValidationView resetPasswordPasswordValidation;

  @NonNull
  public final View bottomDivider;

  /**
   * The parameter order differs from the field order. Subclasses pass views by position, and
   * swapping two arguments of the same type still compiles but binds the wrong view. That applies
   * to the three TextViews, the two ImageViews, and inputLayoutDivider with bottomDivider.
   */
  protected PasswordValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Group errorGroup, Space spacer, View inputLayoutDivider,
      PasswordValidationView resetPasswordPasswordValidation, View bottomDivider, ImageView textInputIcon,
      TextView firstLabel, TextView textInputHint, TextView textInputHintSmall, ImageView textInputErrorIcon,
      EditText textInputView) {
    // Every field is final and assigned only here, so a binding's views never change after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.errorGroup = errorGroup;
    this.spacer = spacer;
    this.inputLayoutDivider = inputLayoutDivider;
    this.resetPasswordPasswordValidation = resetPasswordPasswordValidation;
    this.bottomDivider = bottomDivider;
    this.textInputIcon = textInputIcon;
    this.firstLabel = firstLabel;
    this.textInputHint = textInputHint;
    this.textInputHintSmall = textInputHintSmall;
    this.textInputErrorIcon = textInputErrorIcon;
    this.textInputView = textInputView;
  }

  @NonNull
  public static PasswordValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only the deprecated overload reaches inflateInternal, with the layout id that fixes which
    // view tree the binding is built for.
    return ViewDataBinding.<PasswordValidationBinding>inflateInternal(inflater, R.layout.customizable_edit_text_password_validation, root, attachToRoot, component);
  }
}
