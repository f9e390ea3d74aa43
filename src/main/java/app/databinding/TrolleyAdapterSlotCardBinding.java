/*
 * Abstract data binding for the trolley_adapter_slot_card_item layout. It exposes a FrameLayout
 * and the SlotCardView inside it. A concrete subclass supplies both through the protected
 * constructor, and both inflate methods create an instance through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.slotcard.SlotCardView;

public abstract class TrolleyAdapterSlotCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SlotCardView slotCard;

  protected TrolleyAdapterSlotCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout root, SlotCardView slotCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.slotCard = slotCard;
  }

  @NonNull
  public static TrolleyAdapterSlotCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which gives the same result as passing it to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrolleyAdapterSlotCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflation, so the caller decides whether the card joins
    // root.
    return ViewDataBinding.<TrolleyAdapterSlotCardBinding>inflateInternal(inflater, R.layout.trolley_adapter_slot_card_item, root, attachToRoot, component);
  }
}
