/*
 * Declares typed, non-null references to the views of a form card: a CardView and a
 * ConstraintLayout holding a title, a form input, a subtitle, an information view, an action
 * button and a footer. The class has no inflate or bind of its own, so an instance exists only
 * through a subclass calling the protected constructor. That constructor passes the binding
 * component, root and observable field count to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class EditFormCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditTextFormInputView formInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final InformationView information;

  @NonNull
  public final ButtonWithProgressBar actionButton;

  @NonNull
  public final TextView footerText;

  /**
   * The view arguments are stored without checks, so callers must pass views from the same
   * inflated layout.
   */
  protected EditFormCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout container, TextView titleText, EditTextFormInputView formInput,
      TextView subtitleText, InformationView information, ButtonWithProgressBar actionButton,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.titleText = titleText;
    this.formInput = formInput;
    this.subtitleText = subtitleText;
    this.information = information;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }
}
