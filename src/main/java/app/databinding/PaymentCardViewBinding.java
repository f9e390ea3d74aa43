/*
 * Declares the view fields of the payment_card_view layout binding, plus the factories that
 * inflate it. The constructor stores the six views a concrete subclass passes in. inflate builds
 * the tree through the data binding library and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class PaymentCardViewBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final TextView cardTitle;

    public final ImageView cardIcon;

    public final TextView cardNumber;

    public final TextView expiryText;

    public final TextView cardholderText;

    protected PaymentCardViewBinding(Object bindingComponent,
            View root, int localFieldCount, ConstraintLayout container,
            TextView cardTitle, ImageView cardIcon, TextView cardNumber,
            TextView expiryText, TextView cardholderText) {
        // localFieldCount is the number of observable slots the subclass will track; the views are
        // stored as given, with no null checks.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.cardTitle = cardTitle;
        this.cardIcon = cardIcon;
        this.cardNumber = cardNumber;
        this.expiryText = expiryText;
        this.cardholderText = cardholderText;
}
    public static PaymentCardViewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the library's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentCardViewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // When attachToRoot is true the new tree is added to root, and the returned binding is the
        // same either way; root may be null only when attachToRoot is false.
        return ((PaymentCardViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_card_view, root, attachToRoot
            , component));
    }
}
