/*
 * Holds fixed references to the bottom sheet layout's button, container, texts and divider, and
 * inflates that layout into its concrete binding. No bindable variable is declared, so nothing in
 * this type writes to the views after they are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class PromotionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView closeText;

  protected PromotionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, LinearLayout sheetContainer, TextView titleText, View divider,
      TextView messageText, TextView closeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.sheetContainer = sheetContainer;
    this.titleText = titleText;
    this.divider = divider;
    this.messageText = messageText;
    this.closeText = closeText;
  }

  @Deprecated
  @NonNull
  public static PromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
    // container and is returned unattached.
    return ViewDataBinding.<PromotionBottomSheetBinding>inflateInternal(inflater, R.layout.promotion_bottom_sheet, null, false, component);
  }

  @NonNull
  public static PromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
