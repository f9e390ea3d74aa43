/*
 * Abstract holder for the seventeen view references of a slot-reserved bottom-sheet layout. These
 * cover the header and message, the button group, the guidelines, the reservation summary block,
 * and an image with a title and divider. Its inflate methods create the binding from that layout
 * without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class SlotReservedBottomSheetBinding extends ViewDataBinding {
  public final TextView headerText;

  public final Button primaryButton;

  public final LinearLayout buttonGroup;

  public final Button secondaryButton;

  public final TextView messageText;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final Guideline reserveTopRightGuideline;

  public final ConstraintLayout reserveContent;

  public final TextView reserveHeadingText;

  public final TextView reserveSubheadingText;

  public final View reserveDividerView;

  public final TextView reservePriceText;

  public final TextView reserveTimeText;

  public final ImageView imageView;

  public final TextView titleView;

  public final View dividerView;

  /**
   * Each view parameter is stored in the field of the same name. The order matches the field
   * declarations, so subclasses must pass the seventeen views in this order after the base-class
   * arguments.
   */
  protected SlotReservedBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, Button primaryButton, LinearLayout buttonGroup,
      Button secondaryButton, TextView messageText, Guideline startGuideline,
      Guideline endGuideline, Guideline reserveTopRightGuideline, ConstraintLayout reserveContent,
      TextView reserveHeadingText, TextView reserveSubheadingText, View reserveDividerView,
      TextView reservePriceText, TextView reserveTimeText, ImageView imageView,
      TextView titleView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.primaryButton = primaryButton;
    this.buttonGroup = buttonGroup;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.reserveTopRightGuideline = reserveTopRightGuideline;
    this.reserveContent = reserveContent;
    this.reserveHeadingText = reserveHeadingText;
    this.reserveSubheadingText = reserveSubheadingText;
    this.reserveDividerView = reserveDividerView;
    this.reservePriceText = reservePriceText;
    this.reserveTimeText = reserveTimeText;
    this.imageView = imageView;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }

  public static SlotReservedBottomSheetBinding inflate(LayoutInflater inflater) {
    // No parent is taken: the layout is inflated detached and without parent layout parameters,
    // and the caller must attach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlotReservedBottomSheetBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes null as the root and false for attaching, so the returned binding's root has no
    // parent; the cast holds only if the layout's binding class extends this type.
    return (SlotReservedBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slot_reserved_bottom_sheet_dialog, null, false, component);
  }
}
