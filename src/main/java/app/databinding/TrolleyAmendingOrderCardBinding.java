/*
 * Holds the OrderCardView of a trolley amending-order card item and inflates
 * R.layout.trolley_amending_order_card_item through inflateInternal. The short inflate overload
 * supplies DataBindingUtil's default component to the long one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.orders.card.OrderCardView;

public abstract class TrolleyAmendingOrderCardBinding extends ViewDataBinding {

    @NonNull
    public final OrderCardView orderCard;

    protected TrolleyAmendingOrderCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, OrderCardView orderCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderCard = orderCard;
    }

    /**
     * Passing a parent with attachToRoot false gives the card layout params from that parent
     * without adding it as a child.
     */
    @NonNull
    public static TrolleyAmendingOrderCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes the component as Object; the suppression covers the unchecked generic
     * cast of inflateInternal's result.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static TrolleyAmendingOrderCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TrolleyAmendingOrderCardBinding>inflateInternal(inflater, R.layout.trolley_amending_order_card_item, root, attachToRoot, component);
    }
}
