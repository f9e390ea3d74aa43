/*
 * Declares the typed view fields of the order card layout and offers static factories that inflate
 * R.layout.order_card_view. Data-binding subclasses fill these fields. The class is abstract: the
 * constructor only stores the views it is handed, and inflateInternal builds the concrete binding
 * for the layout. The card holds text rows for title, subtitle, date, status, price, quantity and
 * footer, plus an icon, two ComposeView hosts, and delivery-tracking and pulsing views.
 * Containers, dividers and a barrier shape the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.orders.PulsingView;
import com.alrato.groceries.shared.views.orders.tracking.DeliveryTrackingView;

public abstract class OrderCardViewBinding extends ViewDataBinding {
  /**
   * The only field marked Nullable, so a subclass may pass null here; check it before use.
   */
  @Nullable
  public final ComposeView actionComposeView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout cardRootLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final DeliveryTrackingView deliveryTrackingView;

  @NonNull
  public final View divider;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PulsingView pulsingView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * subclass can track. Arguments arrive in a different order from the field declarations, so
   * match them by name, not by position.
   */
  protected OrderCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView actionComposeView, View bottomDivider, FrameLayout actionContainer,
      ConstraintLayout cardRootLayout, TextView dateText, Barrier barrier, TextView footerText,
      TextView priceText, TextView quantityText, DeliveryTrackingView deliveryTrackingView,
      FrameLayout imageContainer, View divider, ImageView iconImage, TextView statusText,
      View separator, PulsingView pulsingView, FrameLayout progressContainer,
      TextView subtitleText, ComposeView composeView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionComposeView = actionComposeView;
    this.bottomDivider = bottomDivider;
    this.actionContainer = actionContainer;
    this.cardRootLayout = cardRootLayout;
    this.dateText = dateText;
    this.barrier = barrier;
    this.footerText = footerText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.deliveryTrackingView = deliveryTrackingView;
    this.imageContainer = imageContainer;
    this.divider = divider;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.separator = separator;
    this.pulsingView = pulsingView;
    this.progressContainer = progressContainer;
    this.subtitleText = subtitleText;
    this.composeView = composeView;
    this.titleText = titleText;
  }

  @NonNull
  public static OrderCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the binding mapper creates for
    // it; root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<OrderCardViewBinding>inflateInternal(inflater, R.layout.order_card_view, root, attachToRoot, component);
  }
}
