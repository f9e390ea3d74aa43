/*
 * Binds a BookedSlot to a slot card. The card shows the slot date, a delivery-address line and an
 * optional expiry line. It also has a time text carrying the underlined change-slot string, which
 * is enabled only when the slot can change, and it positions the change-slot call to action.
 * setBookedSlot stores the slot, sets dirty bit 1 and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes the values into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.badge.SlotBindingAdapters;
import app.badge.TextBindingAdapters;
import app.bindingadapters.BindingAdapters;

import com.alrato.groceries.R;
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public class BookedSlotBinding2 extends BookedSlotCardBinding {

  private static final IncludedLayouts includedLayouts = null;
  /**
   * Slots 0 to 4 are not listed here; they hold the root and the four views that receive bound
   * values.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.margin_start_guideline, 5);
    viewIds.put(R.id.margin_end_guideline, 6);
    viewIds.put(R.id.margin_top_guideline, 7);
    viewIds.put(R.id.slot_reserved_date_separator, 8);
    viewIds.put(R.id.continue_shopping_button, 9);
    viewIds.put(R.id.checkout_container, 10);
    viewIds.put(R.id.checkout_button, 11);
    viewIds.put(R.id.continue_shopping_textview, 12);
  }

  /**
   * Bit 1 means bookedSlot changed and bit 2 means a full refresh; the constructor's call to
   * invalidateAll replaces the -1 start value with 2.
   */
  private long dirtyFlags = -1L;

  public BookedSlotBinding2(DataBindingComponent bindingComponent, View root) {
    // 13 is the size of the bindings array: one slot for each index from 0 to 12 used in the
    // constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
  }

  private BookedSlotBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    super(bindingComponent, root, 0, (TextView) bindings[3], (ButtonWithProgressBar) bindings[11], (LinearLayout) bindings[10], (Button) bindings[9], (TextView) bindings[12], (Guideline) bindings[6], (Guideline) bindings[5], (Guideline) bindings[7], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (View) bindings[8]);
    this.timeText.setTag(null);
    this.priceText.setTag(null);
    this.dateText.setTag(null);
    this.addressText.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting only bit 2 is enough. The slot views are tested against mask 3, which includes bit
      // 2, and the underline text is tested against bit 2 alone.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false and leaves bookedSlot unchanged.
    if (29 == variableId) {
      setBookedSlot((BookedSlot) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBookedSlot(@Nullable BookedSlot bookedSlot) {
    this.bookedSlot = bookedSlot;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    // 29 is the variable id of bookedSlot
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives during binding
    // sets fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BookedSlot bookedSlot = this.bookedSlot;
    boolean bookedSlotCanChangeSlot = false;
    String bookedSlotSlotExpireDate = null;
    boolean bookedSlotShouldShowSlotExpireDate = false;
    String bookedSlotAddress = null;
    String addressTextResourcesGetStringSlotReservedUntilTimeBookedSlotSlotExpireDate = null;
    String priceTextResourcesGetStringSlotReservedDeliveryToBookedSlotAddress = null;

    // Example: after setBookedSlot only bit 1 is set; 1 & 3 is nonzero, so this block runs, while
    // the bit 2 block at the end is skipped.
    if ((dirtyFlags & 3L) != 0) {

      // With a null slot the defaults above stay in place: the time text is disabled, the expiry
      // line is hidden, and both strings are formatted with null arguments.
      if (bookedSlot != null) {
        // read bookedSlot.canChangeSlot
        bookedSlotCanChangeSlot = bookedSlot.getCanChangeSlot();
        // read bookedSlot.slotExpireDate
        bookedSlotSlotExpireDate = bookedSlot.getSlotExpireDate();
        // read bookedSlot.address
        bookedSlotAddress = bookedSlot.getAddress();
        // read bookedSlot.shouldShowSlotExpireDate
        bookedSlotShouldShowSlotExpireDate = bookedSlot.getShouldShowSlotExpireDate();
      }


      addressTextResourcesGetStringSlotReservedUntilTimeBookedSlotSlotExpireDate = addressText.getResources().getString(R.string.slot_reserved_until_time, bookedSlotSlotExpireDate);
      priceTextResourcesGetStringSlotReservedDeliveryToBookedSlotAddress = priceText.getResources().getString(R.string.slot_reserved_delivery_to, bookedSlotAddress);
    }
    if ((dirtyFlags & 3L) != 0) {

      this.timeText.setEnabled(bookedSlotCanChangeSlot);
      TextViewBindingAdapter.setText(this.priceText, priceTextResourcesGetStringSlotReservedDeliveryToBookedSlotAddress);
      SlotBindingAdapters.setSlotDate(this.dateText, bookedSlot);
      TextViewBindingAdapter.setText(this.addressText, addressTextResourcesGetStringSlotReservedUntilTimeBookedSlotSlotExpireDate);
      BindingAdapters.setVisibleIf(this.addressText, bookedSlotShouldShowSlotExpireDate);
      SlotBindingAdapters.setChangeSlotCtaPosition(this.contentLayout, bookedSlot);
    }
    // Runs only after invalidateAll, because the change-slot string does not depend on bookedSlot
    // and needs setting just once per full refresh.
    if ((dirtyFlags & 2) != 0) {

      TextBindingAdapters.setUnderlineText(this.timeText, this.timeText.getResources().getString(R.string.slot_reserved_change_slot));
    }
  }
}
