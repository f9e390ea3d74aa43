/*
 * Exposes a grouping view and an InformationView from the wine promotion sub-header item of the
 * trolley on the data binding base class, and inflates that layout through the data binding
 * library with an optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.information.InformationView;

public abstract class WinePromotionSubHeaderBinding extends ViewDataBinding {
  /**
   * Plain View type, so only View methods apply without a cast.
   */
  @NonNull
  public final View groupingView;

  @NonNull
  public final InformationView informationView;

  protected WinePromotionSubHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View groupingView, InformationView informationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupingView = groupingView;
    this.informationView = informationView;
  }

  @NonNull
  public static WinePromotionSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WinePromotionSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<WinePromotionSubHeaderBinding>inflateInternal(inflater, R.layout.trolley_wine_promotion_sub_header_item, root, attachToRoot, component);
  }
}
