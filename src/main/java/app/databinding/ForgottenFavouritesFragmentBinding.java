/*
 * Abstract data-binding base for the forgotten-favourites fragment layout, exposing an error view,
 * a view flipper and a recycler view as typed fields. Inflation always goes through
 * ViewDataBinding.inflateInternal with no parent and no attaching, so callers must add the
 * returned root to a container themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;

public abstract class ForgottenFavouritesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The arguments come in the order errorView, viewFlipper, recyclerView, which differs from the
   * order the fields are declared in; subclasses must pass the views in this argument order.
   */
  protected ForgottenFavouritesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ErrorView errorView, ViewFlipper viewFlipper,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.viewFlipper = viewFlipper;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ForgottenFavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgottenFavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgottenFavouritesFragmentBinding>inflateInternal(inflater, R.layout.forgotten_favourites_fragment, null, false, component);
  }
}
