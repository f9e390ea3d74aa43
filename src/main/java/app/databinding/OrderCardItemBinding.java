/*
 * Abstract data binding for an order card item that holds the card view and its PercentageLayout.
 * Both inflate methods build the layout through ViewDataBinding.inflateInternal and cast the
 * result to this type. The library's mapper for the order_card_item layout decides which concrete
 * subclass is created.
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
import com.alrato.groceries.shared.views.PercentageLayout;
import com.alrato.groceries.shared.views.orders.card.OrderCardView;

public abstract class OrderCardItemBinding extends ViewDataBinding {

    @NonNull
    public final OrderCardView orderCard;

    @NonNull
    public final PercentageLayout percentageLayout;

    protected OrderCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OrderCardView orderCard
        , PercentageLayout percentageLayout
    ) {
        // Forwards the component, root and observed-field count to ViewDataBinding before storing
        // the two views.
        super(_bindingComponent, _root, _localFieldCount);
        this.orderCard = orderCard;
        this.percentageLayout = percentageLayout;
    }

    @NonNull
    public static OrderCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component, which stays null unless the app sets one
        // through DataBindingUtil.setDefaultComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderCardItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while order_card_item maps to a subclass of this binding. Any other
        // mapping throws ClassCastException.
        return (OrderCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_card_item, root, attachToRoot, component);
    }

}
