/*
 * Abstract data-binding base for a password form layout. It holds final references to the form's
 * progress button, ConstraintLayout container, text, form input and password validation views. A
 * subclass supplies these views and its count of watched local fields through the constructor and
 * implements the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.validation.password.PasswordValidationView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class PasswordFormBinding extends ViewDataBinding {
    @NonNull
    public final ButtonWithProgressBar progressButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView text;

    @NonNull
    public final EditTextFormInputView inputView;

    @NonNull
    public final PasswordValidationView validationView;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch;
     * the views are stored as given, without null checks.
     */
    protected PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ButtonWithProgressBar progressButton, ConstraintLayout container,
                                  TextView text, EditTextFormInputView inputView,
                                  PasswordValidationView validationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressButton = progressButton;
        this.container = container;
        this.text = text;
        this.inputView = inputView;
        this.validationView = validationView;
    }
}
