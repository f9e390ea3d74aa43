/*
 * Binds the slot card, a ConstraintLayout with a badge, header options, address and schedule text,
 * a warning icon and a footer with divider and information text. inflate() builds slot_card_view
 * and hands the root to bind(). bind() looks up twelve children by id in a fixed order and stops
 * at the first one not found, throwing an error that names it. The root itself fills both rootView
 * and contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class SlotCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout badge;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeText;

  /**
   * The same object as getRoot(), because bind() assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout slotCardHeaderOptions;

  @NonNull
  public final TextView addressInfo;

  @NonNull
  public final TextView addressPostcode;

  @NonNull
  public final TextView scheduleInfo;

  @NonNull
  public final FrameLayout footerContainer;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView footerDividerIcon;

  @NonNull
  public final TextView footerInformation;

  @NonNull
  public final FrameLayout warningHeaderIcon;

  private SlotCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout badge,
      @NonNull ImageView badgeIcon, @NonNull TextView badgeText,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout slotCardHeaderOptions,
      @NonNull TextView addressInfo, @NonNull TextView addressPostcode,
      @NonNull TextView scheduleInfo, @NonNull FrameLayout footerContainer,
      @NonNull View footerDivider, @NonNull ImageView footerDividerIcon,
      @NonNull TextView footerInformation, @NonNull FrameLayout warningHeaderIcon) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.contentLayout = contentLayout;
    this.slotCardHeaderOptions = slotCardHeaderOptions;
    this.addressInfo = addressInfo;
    this.addressPostcode = addressPostcode;
    this.scheduleInfo = scheduleInfo;
    this.footerContainer = footerContainer;
    this.footerDivider = footerDivider;
    this.footerDividerIcon = footerDividerIcon;
    this.footerInformation = footerInformation;
    this.warningHeaderIcon = warningHeaderIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false at inflate time so the returned view is the card root that bind()
    // needs; it is added to parent afterwards only if asked.
    View root = inflater.inflate(R.layout.slot_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotCardViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the error.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // the first absent one in this order wins.
      id = R.id.badge;
      LinearLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Not looked up, since the root is the content layout; this cast cannot miss, but it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.slot_card_header_options;
      FrameLayout slotCardHeaderOptions = ViewBindings.findChildViewById(rootView, id);
      if (slotCardHeaderOptions == null) {
        break missingId;
      }

      id = R.id.slot_content_address_info;
      TextView addressInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }

      id = R.id.slot_content_address_postcode;
      TextView addressPostcode = ViewBindings.findChildViewById(rootView, id);
      if (addressPostcode == null) {
        break missingId;
      }

      id = R.id.slot_content_schedule_info;
      TextView scheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfo == null) {
        break missingId;
      }

      id = R.id.slot_footer_container;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.slot_footer_divider;
      // Any view type is accepted here, so only a missing id fails this lookup; the typed lookups
      // around it also throw ClassCastException if the view found is of another type.
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.slot_footer_divider_icon;
      ImageView footerDividerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerDividerIcon == null) {
        break missingId;
      }

      id = R.id.slot_footer_information;
      TextView footerInformation = ViewBindings.findChildViewById(rootView, id);
      if (footerInformation == null) {
        break missingId;
      }

      id = R.id.slot_warning_header_icon;
      FrameLayout warningHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningHeaderIcon == null) {
        break missingId;
      }

      // All twelve looked-up views are non-null by this point, matching the NonNull fields.
      return new SlotCardViewBinding((ConstraintLayout) rootView, badge, badgeIcon, badgeText,
          contentLayout, slotCardHeaderOptions, addressInfo, addressPostcode, scheduleInfo,
          footerContainer, footerDivider, footerDividerIcon, footerInformation, warningHeaderIcon);
    }
    // id holds the last id assigned before the break; for example,
    // R.id.slot_content_address_postcode if address info was found but the postcode was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
