/*
 * Abstract data binding holding a title text, a subtitle text and a submit button with a progress
 * indicator. The constructor assigns them once from a subclass's mapped views, and there are no
 * inflate methods or variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class ProgressButtonBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ButtonWithProgressBar submitButton;

  protected ProgressButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ButtonWithProgressBar submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
  }
}
