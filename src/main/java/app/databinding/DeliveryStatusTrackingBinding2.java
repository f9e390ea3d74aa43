/*
 * Declares the views of the vertical delivery tracking layout: four stages named pending,
 * dispatch, delivery and arrived, each with a pulsing marker and a label, and the last three also
 * with a progress bar. It holds one bindable DeliveryTrackingState, and a subclass implements
 * setState and pushes that state's step values into the views. The inflate methods build the
 * layout through the data binding library, which returns the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.orders.PulsingView;
import com.alrato.groceries.shared.views.orders.tracking.DeliveryTrackingProgressView;
import deliverytracking2.DeliveryTrackingState;

public abstract class DeliveryStatusTrackingBinding2 extends ViewDataBinding {
  @NonNull
  public final PulsingView pendingPulse;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final PulsingView dispatchPulse;

  @NonNull
  public final TextView dispatchText;

  @NonNull
  public final DeliveryTrackingProgressView dispatchProgress;

  @NonNull
  public final PulsingView deliveryPulse;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final DeliveryTrackingProgressView deliveryProgress;

  @NonNull
  public final PulsingView arrivedPulse;

  @NonNull
  public final TextView arrivedText;

  @NonNull
  public final DeliveryTrackingProgressView arrivedProgress;

  /**
   * The last state passed to setState; it may be null, and the subclass reads it on the next
   * binding pass.
   */
  @Bindable
  protected DeliveryTrackingState mState;

  protected DeliveryStatusTrackingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      PulsingView pendingPulse, TextView pendingText, PulsingView dispatchPulse,
      TextView dispatchText, DeliveryTrackingProgressView dispatchProgress,
      PulsingView deliveryPulse, TextView deliveryText,
      DeliveryTrackingProgressView deliveryProgress, PulsingView arrivedPulse,
      TextView arrivedText, DeliveryTrackingProgressView arrivedProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pendingPulse = pendingPulse;
    this.pendingText = pendingText;
    this.dispatchPulse = dispatchPulse;
    this.dispatchText = dispatchText;
    this.dispatchProgress = dispatchProgress;
    this.deliveryPulse = deliveryPulse;
    this.deliveryText = deliveryText;
    this.deliveryProgress = deliveryProgress;
    this.arrivedPulse = arrivedPulse;
    this.arrivedText = arrivedText;
    this.arrivedProgress = arrivedProgress;
  }

  /**
   * The subclass in this package stores the state, marks it dirty and schedules a rebind, rather
   * than updating the views at once.
   */
  public abstract void setState(@Nullable DeliveryTrackingState state);

  @NonNull
  public static DeliveryStatusTrackingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryStatusTrackingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates order_delivery_status_tracking_vertical; when attachToRoot is true the layout is
    // added to root.
    return ViewDataBinding.<DeliveryStatusTrackingBinding2>inflateInternal(inflater, R.layout.order_delivery_status_tracking_vertical, root, attachToRoot, component);
  }
}
