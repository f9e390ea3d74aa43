/*
 * Abstract data-binding base for trolley_fragment_signed_out. It holds the icon, the start text,
 * the sign-in button, the create-account TextView, and a ConstraintLayout field named root. A
 * concrete subclass passes the views up in constructor order. Both inflate overloads end in
 * inflateInternal for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for trolley_fragment_signed_out: the signed-out trolley's icon, text, sign-in button and create-account link.
 */
public abstract class TrolleySignedInBinding extends ViewDataBinding {
    /**
     * This field holds a view from the layout. It is separate from getRoot(), which
     * ViewDataBinding provides, although the two can refer to the same view.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView trolleySignedOutCreateAccountTextview;

    @NonNull
    public final ImageView trolleySignedOutIcon;

    @NonNull
    public final Button trolleySignedOutSignInButton;

    @NonNull
    public final TextView trolleySignedOutStartTextview;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the base class
     * sizes its table of listeners from it.
     */
    protected TrolleySignedInBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root,
            TextView trolleySignedOutCreateAccountTextview,
            ImageView trolleySignedOutIcon,
            Button trolleySignedOutSignInButton,
            TextView trolleySignedOutStartTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.trolleySignedOutCreateAccountTextview = trolleySignedOutCreateAccountTextview;
        this.trolleySignedOutIcon = trolleySignedOutIcon;
        this.trolleySignedOutSignInButton = trolleySignedOutSignInButton;
        this.trolleySignedOutStartTextview = trolleySignedOutStartTextview;
    }

    @NonNull
    public static TrolleySignedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrolleySignedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding that the registered mapper creates for trolley_fragment_signed_out,
        // cast to this abstract type.
        return ViewDataBinding.<TrolleySignedInBinding>inflateInternal(inflater, R.layout.trolley_fragment_signed_out, root, attachToRoot, component);
    }
}
