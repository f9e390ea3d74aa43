/*
 * Gives typed access to the login screen's views: a ViewFlipper holding the alternative contents,
 * the close button, logo, privacy text and register controls. It also holds nested bindings for
 * the included sections, so each section's inner views are one field further down. inflate()
 * builds the login_fragment layout with no parent, leaving the caller to attach the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Data binding base for login_fragment. The fields forgotSigningContent, signingContent, hardLockedContent, social and extras are
 * nested bindings for included layouts, and each has its own views. The sw330dp layout has no
 * forgotSigningContent and no loginLayout, so both are null there.
 */
public abstract class LoginFragmentBinding2 extends ViewDataBinding {
  @NonNull
  public final ViewFlipper loginContentFlipper;

  @NonNull
  public final ImageButton loginClose;

  /**
   * Annotated Nullable, so callers must check it before reaching its views; the constructor stores
   * whatever it is given.
   */
  @Nullable
  public final ProgressButtonBinding forgotSigningContent;

  @NonNull
  public final PasswordFormBinding2 signingContent;

  @NonNull
  public final Space loginFormCardSpacing;

  @NonNull
  public final ErrorInformationBinding hardLockedContent;

  /**
   * Also Nullable, so check it before use.
   */
  @Nullable
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final FrameLayout frame;

  /**
   * A nested binding as well; the soft-locked section's views are reached through it.
   */
  @NonNull
  public final EditTextFormBinding softLockedContent;

  @NonNull
  public final Space logoSpacing;

  @NonNull
  public final TextView privacyNoticeText;

  /**
   * Typed as a plain View, so only View methods such as click listeners and visibility are
   * available without a cast.
   */
  @NonNull
  public final View registerButton;

  /**
   * A ConstraintLayout Group, whose visibility applies to every view it references.
   */
  @NonNull
  public final Group registerGroup;

  /**
   * A nested binding whose own fields hold the reset-success section's views.
   */
  @NonNull
  public final SignInPromptBinding resetPasswordSuccessContent;

  protected LoginFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper loginContentFlipper, ImageButton loginClose, ProgressButtonBinding forgotSigningContent,
      PasswordFormBinding2 signingContent, Space loginFormCardSpacing, ErrorInformationBinding hardLockedContent,
      ConstraintLayout loginLayout, ImageView loginLogo, FrameLayout frame, EditTextFormBinding softLockedContent,
      Space logoSpacing, TextView privacyNoticeText, View registerButton, Group registerGroup, SignInPromptBinding resetPasswordSuccessContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginContentFlipper = loginContentFlipper;
    this.loginClose = loginClose;
    this.forgotSigningContent = forgotSigningContent;
    this.signingContent = signingContent;
    this.loginFormCardSpacing = loginFormCardSpacing;
    this.hardLockedContent = hardLockedContent;
    this.loginLayout = loginLayout;
    this.loginLogo = loginLogo;
    this.frame = frame;
    this.softLockedContent = softLockedContent;
    this.logoSpacing = logoSpacing;
    this.privacyNoticeText = privacyNoticeText;
    this.registerButton = registerButton;
    this.registerGroup = registerGroup;
    this.resetPasswordSuccessContent = resetPasswordSuccessContent;
  }

  @NonNull
  public static LoginFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the root has no parent, and no layout params from
    // one, until the caller adds it.
    return ViewDataBinding.<LoginFragmentBinding2>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }
}
