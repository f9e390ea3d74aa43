/*
 * Stores the views of an e-mail form as public final fields, set once by the protected constructor
 * after the base class records the root and observed field count. Subclasses find the views in
 * their own layout and pass them in; the two nullable parameters accept null for layouts without
 * that view, so callers must check them before use.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

/**
 * Base of the e-mail form bindings (soft-locked sign-in, forgotten password). The return link and
 * the send button stand only in the layouts that have them, and are null otherwise.
 */
public abstract class EditTextFormBinding extends ViewDataBinding {
    @NonNull
    public final EditTextFormInputView emailInput;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final InformationView errorMessage;
    @NonNull
    public final FrameLayout errorMessageLayout;
    @NonNull
    public final LinearLayout formContainer;
    @Nullable
    public final TextView returnSignIn;
    @Nullable
    public final ButtonWithProgressBar sendLinkButton;

    /**
     * Arguments are positional, and emailLabel and returnSignIn are both TextViews, so passing
     * them in the wrong order compiles but swaps the views.
     */
    protected EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditTextFormInputView emailInput, TextView emailLabel, InformationView errorMessage
        , FrameLayout errorMessageLayout, LinearLayout formContainer, TextView returnSignIn
        , ButtonWithProgressBar sendLinkButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.errorMessage = errorMessage;
        this.errorMessageLayout = errorMessageLayout;
        this.formContainer = formContainer;
        this.returnSignIn = returnSignIn;
        this.sendLinkButton = sendLinkButton;
    }
}
