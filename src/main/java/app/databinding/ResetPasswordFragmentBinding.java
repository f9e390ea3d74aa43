/*
 * Abstract data binding base for a reset password screen: a header and content, each a nested
 * binding, plus a ViewFlipper. The static inflate methods inflate R.layout.reset_password_fragment
 * with no parent and no attachment. The concrete subclass created by the data binding runtime
 * supplies the references through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class ResetPasswordFragmentBinding extends ViewDataBinding {

    @NonNull
    public final PasswordFormBinding header;

    @NonNull
    public final ResetPasswordBinding3 content;

    @NonNull
    public final ViewFlipper flipper;

    protected ResetPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PasswordFormBinding header
        , ResetPasswordBinding3 content
        , ViewFlipper flipper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.content = content;
        this.flipper = flipper;
    }
    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set globally through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach: the caller must add the returned root to a view tree itself.
        return ViewDataBinding.<ResetPasswordFragmentBinding>inflateInternal(inflater, R.layout.reset_password_fragment,
                    null, false, component);
    }
}
