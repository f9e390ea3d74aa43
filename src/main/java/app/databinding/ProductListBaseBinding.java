/*
 * Declares the views of the product list layout, namely a FrameLayout container, an error view, a
 * RecyclerView and an included no-results binding, along with static inflate methods for
 * product_list_fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;

public abstract class ProductListBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ComposeViewBinding2 noResults;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * noResults is the binding of an included layout, not a view.
   */
  protected ProductListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ErrorView errorView, RecyclerView recyclerView,
      ComposeViewBinding2 noResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.noResults = noResults;
  }

  @NonNull
  public static ProductListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must attach the root. This
    // deprecated overload accepts any component object, and the one-argument form passes the
    // default one.
    return ViewDataBinding.<ProductListBaseBinding>inflateInternal(inflater, R.layout.product_list_fragment, null, false, component);
  }
}
