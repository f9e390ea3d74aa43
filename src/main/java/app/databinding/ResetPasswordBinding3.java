/*
 * Declares the binding type for a reset-password success screen with an icon, a header, a
 * description and a sign-in button. Subclasses pass those views to the constructor, which forwards
 * the local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class ResetPasswordBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final ButtonWithProgressBar signInButton;

  /**
   * The two TextView parameters are easy to confuse: description comes before header.
   */
  protected ResetPasswordBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView description, TextView header,
      ButtonWithProgressBar signInButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.description = description;
    this.header = header;
    this.signInButton = signInButton;
  }
}
