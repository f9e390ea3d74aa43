/*
 * Shows a slot-booking-unavailable message whose wording and margin depend on a nullable Boolean
 * set through setEnabled, or through setVariable with id 2. The setter stores the value, sets bit
 * 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings copies and clears the
 * flags; on either bit it picks two strings and one dimension from resources and applies them to
 * the two text views. The button found by id is passed to the base class and is not touched here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import com.alrato.groceries.R;

public class SlotBookingUnavailableBinding extends ActionButtonBinding2  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the button is looked up by id, in slot 3; slots 0 to 2 are the root and the two text
    // views.
    sViewsWithIds.put(R.id.view_cc_slots_button, 3);
  }
  private final android.widget.LinearLayout mboundView0;
  /**
   * Kept here because the base class takes only the button; both text views are written by
   * executeBindings.
   */
  private final android.widget.TextView unavailableText;
  private final android.widget.TextView tryAgainText;

  /**
   * Set to -1 until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  private SlotBookingUnavailableBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.unavailableText = (android.widget.TextView) bindings[1];
    this.unavailableText.setTag(null);
    this.tryAgainText = (android.widget.TextView) bindings[2];
    this.tryAgainText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 2 is the same id that setEnabled sends through notifyPropertyChanged; other ids store
    // nothing and return false.
    if (2 == variableId) {
      setEnabled((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(java.lang.Boolean Enabled) {
    // Null is stored as it is; executeBindings unboxes it to false.
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears under the lock, so a setEnabled call during this pass sets a fresh bit for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    java.lang.String unavailableTextAndroidStringSlotBookingUnavailableUnavailableTextAndroidStringSlotsTryAgainLaterTextAndroidStringDeliverySlotBookingUnavailableUnavailableTextAndroidStringDeliverySlotsTryAgainLater = null;
    java.lang.Boolean enabled = this.mEnabled;

    float unavailableTextAndroidDimenBookASlotMargin190dpUnavailableTextAndroidDimenBookASlotMargin170dp = 0f;
    java.lang.String unavailableTextAndroidStringSlotBookingUnavailableUnavailableTextAndroidStringSlotsTryAgainLaterTextAndroidStringDeliverySlotBookingUnavailableUnavailableTextAndroidStringDeliverySlotsTryAgainLater1 = null;

    // Either a new enabled value (0x1) or a full invalidation (0x2) recomputes all three values
    // from resources.
    if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so a null value takes the same branch as false. The
            // chosen branch is also recorded in the local copy of the flags: 0x8, 0x20 and 0x80
            // for true, and 0x4, 0x10 and 0x40 for false.
            if (androidx.databinding.ViewDataBinding.safeUnbox(enabled)) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }

        // read unavailableText.getResources().getString(safeUnbox(enabled) ? R.string.slot_booking_unavailable : R.string.delivery_slot_booking_unavailable)
        unavailableTextAndroidStringSlotBookingUnavailableUnavailableTextAndroidStringSlotsTryAgainLaterTextAndroidStringDeliverySlotBookingUnavailableUnavailableTextAndroidStringDeliverySlotsTryAgainLater = unavailableText.getResources().getString(androidx.databinding.ViewDataBinding.safeUnbox(enabled) ? R.string.slot_booking_unavailable : R.string.delivery_slot_booking_unavailable);
        // read tryAgainText.getResources().getString(safeUnbox(enabled) ? R.string.slots_try_again_later : R.string.delivery_slots_try_again_later)
        unavailableTextAndroidStringSlotBookingUnavailableUnavailableTextAndroidStringSlotsTryAgainLaterTextAndroidStringDeliverySlotBookingUnavailableUnavailableTextAndroidStringDeliverySlotsTryAgainLater1 = tryAgainText.getResources().getString(androidx.databinding.ViewDataBinding.safeUnbox(enabled) ? R.string.slots_try_again_later : R.string.delivery_slots_try_again_later);


        // read safeUnbox(enabled) ? unavailableText.getResources().getDimension(R.dimen.book_a_slot_margin_190dp) : unavailableText.getResources().getDimension(R.dimen.book_a_slot_margin_170dp)
        unavailableTextAndroidDimenBookASlotMargin190dpUnavailableTextAndroidDimenBookASlotMargin170dp = androidx.databinding.ViewDataBinding.safeUnbox(enabled) ? unavailableText.getResources().getDimension(R.dimen.book_a_slot_margin_190dp) : unavailableText.getResources().getDimension(R.dimen.book_a_slot_margin_170dp);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The margin is the float pixel value from getDimension on unavailableText's resources.
        // For example, enabled true gives book_a_slot_margin_190dp, while false or null gives
        // book_a_slot_margin_170dp.
        BindingAdapters.setMargin(this.unavailableText, unavailableTextAndroidDimenBookASlotMargin190dpUnavailableTextAndroidDimenBookASlotMargin170dp);
        // With enabled true the texts are slot_booking_unavailable and slots_try_again_later; with
        // false or null they are delivery_slot_booking_unavailable and
        // delivery_slots_try_again_later.
        TextViewBindingAdapter.setText(this.unavailableText, unavailableTextAndroidStringSlotBookingUnavailableUnavailableTextAndroidStringSlotsTryAgainLaterTextAndroidStringDeliverySlotBookingUnavailableUnavailableTextAndroidStringDeliverySlotsTryAgainLater);
        TextViewBindingAdapter.setText(this.tryAgainText, unavailableTextAndroidStringSlotBookingUnavailableUnavailableTextAndroidStringSlotsTryAgainLaterTextAndroidStringDeliverySlotBookingUnavailableUnavailableTextAndroidStringDeliverySlotsTryAgainLater1);
    }
  }

  public SlotBookingUnavailableBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root, the two text views and the button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
}
