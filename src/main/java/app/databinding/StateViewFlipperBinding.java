/*
 * Declares the binding for a state layout. Content and empty views sit behind ViewStubProxy
 * objects and are inflated on demand, while the ErrorView and the included loading view binding
 * exist from the start. inflate builds the concrete subclass through
 * ViewDataBinding.inflateInternal, using the default component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.databinding.common.LoadingViewBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;

public abstract class StateViewFlipperBinding extends ViewDataBinding {
  /**
   * A ViewStubProxy wraps a ViewStub; once the stub is inflated, the proxy gives access to the
   * inflated view and, when it has one, its binding.
   */
  @NonNull
  public final ViewStubProxy contentStub;

  @NonNull
  public final ViewStubProxy emptyStub;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LoadingViewBinding loadingView;

  protected StateViewFlipperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy contentStub, ViewStubProxy emptyStub, ErrorView errorView,
      LoadingViewBinding loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentStub = contentStub;
    this.emptyStub = emptyStub;
    this.errorView = errorView;
    this.loadingView = loadingView;
  }

  @NonNull
  public static StateViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StateViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StateViewFlipperBinding>inflateInternal(inflater, R.layout.state_view_flipper, root, attachToRoot, component);
  }
}
