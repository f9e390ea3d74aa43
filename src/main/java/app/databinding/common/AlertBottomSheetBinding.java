/*
 * Holds typed references to the root LinearLayout and the title and message TextViews of the alert
 * bottom sheet layout, and offers two inflate entry points. The one-argument inflate fills in the
 * default binding component and delegates to the two-argument form. That form inflates the layout
 * with no parent and without attaching, so the caller must place the returned root view itself.
 */
package app.databinding.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources7.LayoutResourceIds;

public abstract class AlertBottomSheetBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView messageView;

  public final TextView titleView;

  protected AlertBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView messageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @NonNull
  public static AlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id tells inflateInternal which binding subclass to build. The null parent means
    // no parent layout params are applied.
    return ViewDataBinding.<AlertBottomSheetBinding>inflateInternal(inflater, LayoutResourceIds.alert_bottom_sheet_layout, null, false, component);
  }
}
