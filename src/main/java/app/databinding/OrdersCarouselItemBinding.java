package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;

/**
 * Data binding base for orders_carousel_item_view. It holds only the horizontal list of order
 * cards and declares no variables: the view holder sets its layout manager and adapter.
 */
public abstract class OrdersCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carousel;

  protected OrdersCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView carousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
  }

  @NonNull
  public static OrdersCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrdersCarouselItemBinding>inflateInternal(inflater, R.layout.orders_carousel_item_view, root, attachToRoot, component);
  }
}
