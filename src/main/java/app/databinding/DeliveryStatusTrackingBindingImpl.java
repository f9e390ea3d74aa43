/*
 * Binds a DeliveryTrackingState to the four stages of the tracking layout. setState stores the
 * state, sets dirty bit 0 and schedules a rebind, while invalidateAll sets bit 1. When
 * executeBindings runs, it takes and clears the flags under the lock and reads the placed, picked,
 * out-for-delivery and delivered steps. It then resolves their color resource ids to color values
 * and writes text, text color, pulse state, progress color and progress amount into the matching
 * views. mDirtyFlags is guarded by synchronizing on this; mState is written by setState and read
 * during the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.deliverystatus.DeliveryTrackingBindings;
import com.alrato.groceries.shared.views.orders.PulsingView;
import com.alrato.groceries.shared.views.orders.tracking.DeliveryTrackingProgressView;
import deliverytracking2.DeliveryTrackingState;
import deliverytracking2.DeliveryTrackingStep;

public class DeliveryStatusTrackingBindingImpl extends DeliveryStatusTrackingBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts and no id-only views, because all 11 views are reached through
    // binding tags, so both lookup tables stay null.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // bit 0: state changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;

  public DeliveryStatusTrackingBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // mapBindings walks the roots and fills an array of 11 slots, one per tagged view; the private
    // constructor then reads them by index.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
  }
  private DeliveryStatusTrackingBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot order differs from parameter order: slot 0 is passed as arrivedPulse and slot 10 as
    // pendingText, so any change to the layout's view order must be matched here.
    super(bindingComponent, roots[0], 0
        , (PulsingView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (PulsingView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (DeliveryTrackingProgressView) bindings[7]
        , (PulsingView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (DeliveryTrackingProgressView) bindings[4]
        , (PulsingView) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (DeliveryTrackingProgressView) bindings[1]
        );
    // Clears the binding tags that mapBindings used to find each view.
    this.pendingPulse.setTag(null);
    this.pendingText.setTag(null);
    this.dispatchPulse.setTag(null);
    this.dispatchText.setTag(null);
    this.dispatchProgress.setTag(null);
    this.deliveryPulse.setTag(null);
    this.deliveryText.setTag(null);
    this.deliveryProgress.setTag(null);
    this.arrivedPulse.setTag(null);
    this.arrivedText.setTag(null);
    this.arrivedProgress.setTag(null);
    // Tags the roots with this binding so the library can return it again for the same view.
    setRootTag(roots);
    // Marks everything dirty and schedules the first pass, so the views are filled even if
    // setState is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending bit 0 is replaced; because executeBindings tests
      // both bits together, no update is lost.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial -1, means a binding pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 30 is the id of the state variable, the same id passed to notifyPropertyChanged; any other
    // id is refused with false and nothing changes.
    if (30 == variableId) {
      // A value that is not a DeliveryTrackingState fails here with ClassCastException.
      setState((deliverytracking2.DeliveryTrackingState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable deliverytracking2.DeliveryTrackingState State) {
    // Written outside the lock; executeBindings reads mState only after it has taken the flags.
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 30 before the rebind is scheduled.
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so there is nothing to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the flags in one locked step, so a setState during the pass
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copied once, so all views are filled from the same state even if setState runs meanwhile.
    DeliveryTrackingState state = mState;
    DeliveryTrackingStep statePlaced = null;
    DeliveryTrackingStep statePicked = null;
    DeliveryTrackingStep stateOutForDelivery = null;
    DeliveryTrackingStep stateDelivered = null;
    java.lang.CharSequence placedText = null;
    int statePlacedTextColor = 0;
    java.lang.CharSequence statePickedText = null;
    int statePickedTextColor = 0;
    float statePickedAlpha = 0f;
    int statePickedBackgroundColor = 0;
    java.lang.CharSequence stateOutForDeliveryText = null;
    int stateOutForDeliveryTextColor = 0;
    float stateOutForDeliveryAlpha = 0f;
    int stateOutForDeliveryBackgroundColor = 0;
    java.lang.CharSequence stateDeliveredText = null;
    int stateDeliveredTextColor = 0;
    float stateDeliveredAlpha = 0f;
    int stateDeliveredBackgroundColor = 0;
    int deliveredTextColorInt = 0;
    int deliveredBackgroundColorInt = 0;
    int placedTextColorInt = 0;
    int statePickedTextColorInt = 0;
    int statePickedBackgroundColorInt = 0;
    int outForDeliveryBackgroundColorInt = 0;
    int outForDeliveryTextColorInt = 0;

    // Either bit leads to a full read through mask 0x3: for example, 0x2 from invalidateAll and
    // 0x1 from setState both give a nonzero result.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null state the four steps stay null, and every text, alpha and color id below
        // keeps its default of null or 0.
        if (state != null) {
          // read state.delivered
          stateDelivered = state.getDelivered();
          // read state.placed
          statePlaced = state.getPlaced();
          // read state.picked
          statePicked = state.getPicked();
          // read state.outForDelivery
          stateOutForDelivery = state.getOutForDelivery();
        }

        if (stateDelivered != null) {
          // read state.delivered.textColor
          stateDeliveredTextColor = stateDelivered.getTextColor();
          // read state.delivered.alpha
          stateDeliveredAlpha = stateDelivered.getAlpha();
          // read state.delivered.text
          stateDeliveredText = stateDelivered.getText();
          // read state.delivered.backgroundColor
          stateDeliveredBackgroundColor = stateDelivered.getBackgroundColor();
        }
        if (statePlaced != null) {
          // read state.placed.text
          placedText = statePlaced.getText();
          // read state.placed.textColor
          statePlacedTextColor = statePlaced.getTextColor();
        }
        if (statePicked != null) {
          // read state.picked.text
          statePickedText = statePicked.getText();
          // read state.picked.textColor
          statePickedTextColor = statePicked.getTextColor();
          // read state.picked.alpha
          statePickedAlpha = statePicked.getAlpha();
          // read state.picked.backgroundColor
          statePickedBackgroundColor = statePicked.getBackgroundColor();
        }
        if (stateOutForDelivery != null) {
          // read state.outForDelivery.alpha
          stateOutForDeliveryAlpha = stateOutForDelivery.getAlpha();
          // read state.outForDelivery.text
          stateOutForDeliveryText = stateOutForDelivery.getText();
          // read state.outForDelivery.backgroundColor
          stateOutForDeliveryBackgroundColor = stateOutForDelivery.getBackgroundColor();
          // read state.outForDelivery.textColor
          stateOutForDeliveryTextColor = stateOutForDelivery.getTextColor();
        }

        // The steps' color values are resource ids; ContextCompat.getColor turns each into a
        // packed ARGB color using the root view's context.
        deliveredTextColorInt = ContextCompat.getColor(getRoot().getContext(), stateDeliveredTextColor);
        deliveredBackgroundColorInt = ContextCompat.getColor(getRoot().getContext(), stateDeliveredBackgroundColor);
        placedTextColorInt = ContextCompat.getColor(getRoot().getContext(), statePlacedTextColor);
        statePickedTextColorInt = ContextCompat.getColor(getRoot().getContext(), statePickedTextColor);
        statePickedBackgroundColorInt = ContextCompat.getColor(getRoot().getContext(), statePickedBackgroundColor);
        outForDeliveryBackgroundColorInt = ContextCompat.getColor(getRoot().getContext(), stateOutForDeliveryBackgroundColor);
        outForDeliveryTextColorInt = ContextCompat.getColor(getRoot().getContext(), stateOutForDeliveryTextColor);
    }
    // Same mask as above, so the views are written exactly when values were read.
    if ((dirtyFlags & 0x3L) != 0) {

      // Only the placed step feeds the pending stage, which has no progress bar, so the placed
      // alpha and background color are never read.
      this.pendingPulse.setState(statePlaced);
      TextViewBindingAdapter.setText(this.pendingText, placedText);
      this.pendingText.setTextColor(placedTextColorInt);
      // The dispatch views show the out-for-delivery step, the delivery views the picked step, and
      // the arrived views the delivered step.
      this.dispatchPulse.setState(stateOutForDelivery);
      TextViewBindingAdapter.setText(this.dispatchText, stateOutForDeliveryText);
      this.dispatchText.setTextColor(outForDeliveryTextColorInt);
      DeliveryTrackingBindings.bindProgressColor(this.dispatchProgress, outForDeliveryBackgroundColorInt);
      // The step's alpha value is handed to bindProgressPercentage as the bar's progress.
      DeliveryTrackingBindings.bindProgressPercentage(this.dispatchProgress, stateOutForDeliveryAlpha);
      this.deliveryPulse.setState(statePicked);
      TextViewBindingAdapter.setText(this.deliveryText, statePickedText);
      this.deliveryText.setTextColor(statePickedTextColorInt);
      DeliveryTrackingBindings.bindProgressColor(this.deliveryProgress, statePickedBackgroundColorInt);
      DeliveryTrackingBindings.bindProgressPercentage(this.deliveryProgress, statePickedAlpha);
      this.arrivedPulse.setState(stateDelivered);
      TextViewBindingAdapter.setText(this.arrivedText, stateDeliveredText);
      this.arrivedText.setTextColor(deliveredTextColorInt);
      DeliveryTrackingBindings.bindProgressColor(this.arrivedProgress, deliveredBackgroundColorInt);
      DeliveryTrackingBindings.bindProgressPercentage(this.arrivedProgress, stateDeliveredAlpha);
    }
  }
}
