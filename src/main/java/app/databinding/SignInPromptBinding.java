package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the reset-password success content: the message naming the e-mail the link went to,
 * and the link back to sign-in.
 */
public abstract class SignInPromptBinding extends ViewDataBinding {
    @NonNull
    public final TextView resetPasswordMessage;
    @NonNull
    public final TextView returnSignIn;

    protected SignInPromptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView resetPasswordMessage, TextView returnSignIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetPasswordMessage = resetPasswordMessage;
        this.returnSignIn = returnSignIn;
    }
}
