/*
 * Abstract data-binding base for trolley_summary_view_expanded_wrapper. It holds the label and
 * value TextViews for the delivery, deposit charge, estimated total, two savings lines and
 * subtotal, plus two ConstraintLayout Groups. A concrete subclass passes the views up from its
 * mapped slots in constructor order. Both inflate overloads go through inflateInternal with that
 * layout, the three-argument one using DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for trolley_summary_view_expanded_wrapper: the expanded trolley totals, one label and value per line.
 */
public abstract class TrolleyExpandedBinding extends ViewDataBinding {
    @NonNull
    public final TextView deliveryLabel;

    @NonNull
    public final TextView deliveryValue;

    @NonNull
    public final TextView depositChargeLabel;

    @NonNull
    public final TextView depositChargeValue;

    @NonNull
    public final TextView estimatedTotalLabel;

    @NonNull
    public final TextView estimatedTotalValue;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references in one call, so a
     * line can be shown or hidden as a unit through this field. Which views the group references
     * is fixed in the layout, not here.
     */
    @NonNull
    public final Group expandedDeliveryGroup;

    @NonNull
    public final Group expandedDepositChargeGroup;

    @NonNull
    public final TextView raltezoSavingsLabel;

    @NonNull
    public final TextView raltezoSavingsValue;

    @NonNull
    public final TextView offerSavingsLabel;

    @NonNull
    public final TextView offerSavingsValue;

    @NonNull
    public final TextView subTotalLabel;

    @NonNull
    public final TextView subTotalValue;

    /**
     * The parameters follow the field order. Twelve of them share the type TextView, so if a
     * subclass passed two of them in swapped positions the compiler would accept it and the wrong
     * text would land on a field. Keep the call order in the subclass in step with this list.
     */
    protected TrolleyExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView deliveryLabel,
            TextView deliveryValue,
            TextView depositChargeLabel,
            TextView depositChargeValue,
            TextView estimatedTotalLabel,
            TextView estimatedTotalValue,
            Group expandedDeliveryGroup,
            Group expandedDepositChargeGroup,
            TextView raltezoSavingsLabel,
            TextView raltezoSavingsValue,
            TextView offerSavingsLabel,
            TextView offerSavingsValue,
            TextView subTotalLabel,
            TextView subTotalValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryLabel = deliveryLabel;
        this.deliveryValue = deliveryValue;
        this.depositChargeLabel = depositChargeLabel;
        this.depositChargeValue = depositChargeValue;
        this.estimatedTotalLabel = estimatedTotalLabel;
        this.estimatedTotalValue = estimatedTotalValue;
        this.expandedDeliveryGroup = expandedDeliveryGroup;
        this.expandedDepositChargeGroup = expandedDepositChargeGroup;
        this.raltezoSavingsLabel = raltezoSavingsLabel;
        this.raltezoSavingsValue = raltezoSavingsValue;
        this.offerSavingsLabel = offerSavingsLabel;
        this.offerSavingsValue = offerSavingsValue;
        this.subTotalLabel = subTotalLabel;
        this.subTotalValue = subTotalValue;
    }

    @NonNull
    public static TrolleyExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload, which is the one that actually inflates, passing
        // the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrolleyExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding that the registered mapper creates for this layout, cast to this
        // abstract type.
        return ViewDataBinding.<TrolleyExpandedBinding>inflateInternal(inflater, R.layout.trolley_summary_view_expanded_wrapper, root, attachToRoot, component);
    }
}
