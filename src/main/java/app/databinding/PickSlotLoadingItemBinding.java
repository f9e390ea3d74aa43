/*
 * Declares the binding type for a pick-a-slot loading cell and exposes its shimmer layout. The
 * data binding library supplies the concrete class at inflate time. The three-argument inflate
 * uses the default binding component and defers to the deprecated four-argument form, which does
 * the inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alrato.groceries.R;

public abstract class PickSlotLoadingItemBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  protected PickSlotLoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static PickSlotLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickSlotLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.pickaslot_cell_loading_item and returns the binding that
    // goes with that layout. When attachToRoot is true, the cell is also added to root.
    return ViewDataBinding.<PickSlotLoadingItemBinding>inflateInternal(inflater, R.layout.pickaslot_cell_loading_item, root, attachToRoot, component);
  }
}
