/*
 * Abstract data binding for the horizontal delivery tracking layout. The layout shows four steps,
 * each with a pulsing icon and a label; steps two to four also have a progress view. The tracking
 * state is a bindable field whose only declared setter is the abstract setTrackingState. inflate
 * uses the default binding component unless one is passed, and ViewDataBinding.inflateInternal
 * builds the layout and its binding.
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

public abstract class DeliveryStatusTrackingBinding extends ViewDataBinding {
  /**
   * The first step has no progress view; secondStepProgress, thirdStepProgress and
   * fourthStepProgress cover the other steps, so there are three progress views for four steps.
   */
  @NonNull
  public final PulsingView firstStepIcon;

  @NonNull
  public final TextView firstStepLabel;

  @NonNull
  public final PulsingView secondStepIcon;

  @NonNull
  public final TextView secondStepLabel;

  @NonNull
  public final DeliveryTrackingProgressView secondStepProgress;

  @NonNull
  public final PulsingView thirdStepIcon;

  @NonNull
  public final TextView thirdStepLabel;

  @NonNull
  public final DeliveryTrackingProgressView thirdStepProgress;

  @NonNull
  public final PulsingView fourthStepIcon;

  @NonNull
  public final TextView fourthStepLabel;

  @NonNull
  public final DeliveryTrackingProgressView fourthStepProgress;

  /**
   * Bindable state read by the layout. The only declared way to change it is the abstract
   * setTrackingState, whose parameter is nullable, so null is an accepted value.
   */
  @Bindable
  protected DeliveryTrackingState mTrackingState;

  /**
   * Parameters arrive grouped step by step, as icon then label then progress, and are stored in
   * that same order.
   */
  protected DeliveryStatusTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PulsingView firstStepIcon, TextView firstStepLabel, PulsingView secondStepIcon,
      TextView secondStepLabel, DeliveryTrackingProgressView secondStepProgress,
      PulsingView thirdStepIcon, TextView thirdStepLabel,
      DeliveryTrackingProgressView thirdStepProgress, PulsingView fourthStepIcon,
      TextView fourthStepLabel, DeliveryTrackingProgressView fourthStepProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstStepIcon = firstStepIcon;
    this.firstStepLabel = firstStepLabel;
    this.secondStepIcon = secondStepIcon;
    this.secondStepLabel = secondStepLabel;
    this.secondStepProgress = secondStepProgress;
    this.thirdStepIcon = thirdStepIcon;
    this.thirdStepLabel = thirdStepLabel;
    this.thirdStepProgress = thirdStepProgress;
    this.fourthStepIcon = fourthStepIcon;
    this.fourthStepLabel = fourthStepLabel;
    this.fourthStepProgress = fourthStepProgress;
  }

  public abstract void setTrackingState(@Nullable DeliveryTrackingState trackingState);

  @NonNull
  public static DeliveryStatusTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveryStatusTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The horizontal tracking layout is fixed here, and root and attachToRoot pass to the inflater
    // unchanged.
    return ViewDataBinding.<DeliveryStatusTrackingBinding>inflateInternal(inflater, R.layout.order_delivery_status_tracking_horizontal, root, attachToRoot, component);
  }
}
