/*
 * Wraps a layout holding one DeliveryTrackingView as a ViewDataBinding. inflate builds
 * R.layout.order_detail_delivery_track_item and returns the concrete subclass registered for that
 * layout, whose constructor passes the located view here to be exposed as deliveryTrackingView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.orders.tracking.DeliveryTrackingView;

public abstract class DeliveryTrackItemBinding extends ViewDataBinding {

    // UI Fields.
    @NonNull
    public final DeliveryTrackingView deliveryTrackingView;

    // Constructor - uses super and then assigns views to fields.
    protected DeliveryTrackItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            DeliveryTrackingView deliveryTrackingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deliveryTrackingView = deliveryTrackingView;
    }

    // Inflate - create the view and bind the content to the layout.
    @NonNull
    public static DeliveryTrackItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Uses the default component, so binding adapters installed through DataBindingUtil apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeliveryTrackItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        // The layout id selects which concrete binding is built. When attachToRoot is false, root
        // still provides layout params but the new view is not added to it.
        return (DeliveryTrackItemBinding) inflateInternal(
                inflater,
                R.layout.order_detail_delivery_track_item,
                root,
                attachToRoot,
                component
        );
    }
}
