/*
 * Binds a four-step delivery tracker. A DeliveryTrackingState comes in through setTrackingState,
 * or through setVariable with id 30. Each step's text, alpha and color resource ids are read, the
 * colors are resolved against the root view's context, and the icons, labels and the three
 * progress views are updated. Setters only mark mDirtyFlags and request a rebind; the view work
 * happens later in executeBindings, which copies and clears the flags under the lock. Bit 0x1
 * means a new state and 0x2 means a full refresh, and either one triggers the same complete
 * update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrato.groceries.shared.views.orders.PulsingView;
import com.alrato.groceries.shared.views.orders.tracking.DeliveryTrackingProgressView;
import app.deliverystatus.DeliveryTrackingBindings;
import deliverytracking2.DeliveryTrackingState;
import deliverytracking2.DeliveryTrackingStep;

public class DeliveryTrackingBinding extends DeliveryStatusTrackingBinding {

  /**
   * Both tables are null: no layouts are included and no views are looked up by resource id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, the
   * full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  /**
   * root[0] becomes the root view, and the base class is given 0 observed fields. The 11 slots are
   * passed in the base class's parameter order rather than slot order (9, 10, 6, 8, 7, 3, 5, 4, 0,
   * 2, 1). The first step has no progress view, so eleven views cover four steps.
   */
  private DeliveryTrackingBinding(DataBindingComponent bindingComponent,
      View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 0, (
        PulsingView) bindings[9], (
        TextView) bindings[10], (
        PulsingView) bindings[6], (
        TextView) bindings[8], (
        DeliveryTrackingProgressView) bindings[7], (
        PulsingView) bindings[3], (
        TextView) bindings[5], (
        DeliveryTrackingProgressView) bindings[4], (
        PulsingView) bindings[0], (
        TextView) bindings[2], (
        DeliveryTrackingProgressView) bindings[1]);
    // mapBindings found these views by their tags; each tag is cleared once the view is held in a
    // field.
    this.firstStepIcon.setTag(null);
    this.firstStepLabel.setTag(null);
    this.secondStepIcon.setTag(null);
    this.secondStepLabel.setTag(null);
    this.secondStepProgress.setTag(null);
    this.thirdStepIcon.setTag(null);
    this.thirdStepLabel.setTag(null);
    this.thirdStepProgress.setTag(null);
    this.fourthStepIcon.setTag(null);
    this.fourthStepLabel.setTag(null);
    this.fourthStepProgress.setTag(null);
    // setRootTag ties the root views to this binding, and invalidateAll schedules the first full
    // pass before any state is set.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x2 alone is enough, because executeBindings treats 0x1 and 0x2
      // alike through the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, whether from a new state or a full invalidation, means executeBindings still
      // has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 30 is the same id that setTrackingState sends through notifyPropertyChanged; any other id
    // stores nothing and returns false.
    if (30 == variableId) {
      setTrackingState((DeliveryTrackingState) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setTrackingState(DeliveryTrackingState TrackingState) {
    // Stores the new state first, then sets bit 0x1 so the next executeBindings pass reads it.
    this.mTrackingState = TrackingState;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 30 are told now; the views themselves change only later, in
    // executeBindings.
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the base class was given 0), so there is never a field
    // change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags in one locked step, so a setter that runs during this pass sets
    // fresh bits and gets its own pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Every value starts at null, 0 or 0f; these defaults are what reach the views when the state
    // or a step is null.
    java.lang.CharSequence trackingStateDeliveredText = null;
    float trackingStateOutForDeliveryAlpha = 0f;
    int trackingStateOutForDeliveryTextColor = 0;
    java.lang.CharSequence trackingStatePlacedText = null;
    int trackingStatePickedBackgroundColor = 0;
    java.lang.CharSequence trackingStatePickedText = null;
    java.lang.CharSequence trackingStateOutForDeliveryText = null;
    int trackingStatePlacedTextColor = 0;
    int trackingStateDeliveredBackgroundColor = 0;
    float trackingStatePickedAlpha = 0f;
    int trackingStateDeliveredTextColor = 0;
    int trackingStatePickedTextColor = 0;
    int trackingStateOutForDeliveryBackgroundColor = 0;
    float trackingStateDeliveredAlpha = 0f;
    DeliveryTrackingState trackingState = this.mTrackingState;

    int trackingStateDeliveredTextColorRAndroidColor = 0;
    int trackingStatePlacedTextColorRAndroidColor = 0;
    int trackingStatePickedTextColorRAndroidColor = 0;
    int trackingStateOutForDeliveryTextColorRAndroidColor = 0;
    int trackingStateDeliveredBackgroundColorRAndroidColor = 0;
    DeliveryTrackingStep trackingStateDelivered = null;
    DeliveryTrackingStep trackingStatePlaced = null;
    DeliveryTrackingStep trackingStatePicked = null;
    DeliveryTrackingStep trackingStateOutForDelivery = null;
    int trackingStatePickedBackgroundColorRAndroidColor = 0;
    int trackingStateOutForDeliveryBackgroundColorRAndroidColor = 0;

    // Both bits fall under 0x3, so a new state and a full invalidation lead to the same complete
    // read and rebind; nothing is updated piecemeal.
    if ((dirtyFlags & 0x3L) != 0) {


      // A null state leaves all four step locals null, and the checks below then keep the text
      // null, the alpha at 0f and the color ids at 0.
      if (trackingState != null) {
        // read trackingState.delivered
        trackingStateDelivered = trackingState.getDelivered();
        // read trackingState.placed
        trackingStatePlaced = trackingState.getPlaced();
        // read trackingState.picked
        trackingStatePicked = trackingState.getPicked();
        // read trackingState.outForDelivery
        trackingStateOutForDelivery = trackingState.getOutForDelivery();
      }


      // The delivered step is read in full: text and text color for its label, and background
      // color and alpha for its progress view.
      if (trackingStateDelivered != null) {
        // read trackingState.delivered.textColor
        trackingStateDeliveredTextColor = trackingStateDelivered.getTextColor();
        // read trackingState.delivered.alpha
        trackingStateDeliveredAlpha = trackingStateDelivered.getAlpha();
        // read trackingState.delivered.text
        trackingStateDeliveredText = trackingStateDelivered.getText();
        // read trackingState.delivered.backgroundColor
        trackingStateDeliveredBackgroundColor = trackingStateDelivered.getBackgroundColor();
      }
      // Only text and text color are read for the placed step, because the first step has no
      // progress view to feed.
      if (trackingStatePlaced != null) {
        // read trackingState.placed.text
        trackingStatePlacedText = trackingStatePlaced.getText();
        // read trackingState.placed.textColor
        trackingStatePlacedTextColor = trackingStatePlaced.getTextColor();
      }
      if (trackingStatePicked != null) {
        // read trackingState.picked.text
        trackingStatePickedText = trackingStatePicked.getText();
        // read trackingState.picked.textColor
        trackingStatePickedTextColor = trackingStatePicked.getTextColor();
        // read trackingState.picked.alpha
        trackingStatePickedAlpha = trackingStatePicked.getAlpha();
        // read trackingState.picked.backgroundColor
        trackingStatePickedBackgroundColor = trackingStatePicked.getBackgroundColor();
      }
      if (trackingStateOutForDelivery != null) {
        // read trackingState.outForDelivery.alpha
        trackingStateOutForDeliveryAlpha = trackingStateOutForDelivery.getAlpha();
        // read trackingState.outForDelivery.text
        trackingStateOutForDeliveryText = trackingStateOutForDelivery.getText();
        // read trackingState.outForDelivery.backgroundColor
        trackingStateOutForDeliveryBackgroundColor = trackingStateOutForDelivery.getBackgroundColor();
        // read trackingState.outForDelivery.textColor
        trackingStateOutForDeliveryTextColor = trackingStateOutForDelivery.getTextColor();
      }


      // resolve the color resources of each step
      trackingStateDeliveredTextColorRAndroidColor = ContextCompat.getColor(getRoot().getContext(), trackingStateDeliveredTextColor);
      // Each value read above is a color resource id, and getColor turns it into a color int for
      // the root view's context. The placed step needs no background color, so seven lookups cover
      // the four steps.
      trackingStatePlacedTextColorRAndroidColor = ContextCompat.getColor(getRoot().getContext(), trackingStatePlacedTextColor);
      trackingStatePickedTextColorRAndroidColor = ContextCompat.getColor(getRoot().getContext(), trackingStatePickedTextColor);
      trackingStateOutForDeliveryTextColorRAndroidColor = ContextCompat.getColor(getRoot().getContext(), trackingStateOutForDeliveryTextColor);
      trackingStateDeliveredBackgroundColorRAndroidColor = ContextCompat.getColor(getRoot().getContext(), trackingStateDeliveredBackgroundColor);
      trackingStatePickedBackgroundColorRAndroidColor = ContextCompat.getColor(getRoot().getContext(), trackingStatePickedBackgroundColor);
      trackingStateOutForDeliveryBackgroundColorRAndroidColor = ContextCompat.getColor(getRoot().getContext(), trackingStateOutForDeliveryBackgroundColor);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The first step shows placed, the second outForDelivery, the third picked and the fourth
      // delivered. Each icon view takes the whole step object, null included.
      this.firstStepIcon.setState(trackingStatePlaced);
      TextViewBindingAdapter.setText(this.firstStepLabel, trackingStatePlacedText);
      this.firstStepLabel.setTextColor(trackingStatePlacedTextColorRAndroidColor);
      this.secondStepIcon.setState(trackingStateOutForDelivery);
      TextViewBindingAdapter.setText(this.secondStepLabel, trackingStateOutForDeliveryText);
      this.secondStepLabel.setTextColor(trackingStateOutForDeliveryTextColorRAndroidColor);
      // For steps two to four, the background color goes to the progress view through
      // bindProgressColor, and the step's alpha value goes through bindProgressPercentage.
      DeliveryTrackingBindings.bindProgressColor(this.secondStepProgress, trackingStateOutForDeliveryBackgroundColorRAndroidColor);
      DeliveryTrackingBindings.bindProgressPercentage(this.secondStepProgress, trackingStateOutForDeliveryAlpha);
      this.thirdStepIcon.setState(trackingStatePicked);
      TextViewBindingAdapter.setText(this.thirdStepLabel, trackingStatePickedText);
      this.thirdStepLabel.setTextColor(trackingStatePickedTextColorRAndroidColor);
      DeliveryTrackingBindings.bindProgressColor(this.thirdStepProgress, trackingStatePickedBackgroundColorRAndroidColor);
      DeliveryTrackingBindings.bindProgressPercentage(this.thirdStepProgress, trackingStatePickedAlpha);
      this.fourthStepIcon.setState(trackingStateDelivered);
      TextViewBindingAdapter.setText(this.fourthStepLabel, trackingStateDeliveredText);
      this.fourthStepLabel.setTextColor(trackingStateDeliveredTextColorRAndroidColor);
      DeliveryTrackingBindings.bindProgressColor(this.fourthStepProgress, trackingStateDeliveredBackgroundColorRAndroidColor);
      DeliveryTrackingBindings.bindProgressPercentage(this.fourthStepProgress, trackingStateDeliveredAlpha);
    }
  }

  /**
   * mapBindings collects 11 bound views across the root views, with no includes and no id table,
   * and the private constructor wires them up.
   */
  public DeliveryTrackingBinding(DataBindingComponent bindingComponent, View[] root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

}
