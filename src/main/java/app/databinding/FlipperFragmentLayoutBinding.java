/*
 * Exposes the views of flipper_fragment_layout: a ViewFlipper, a ViewStubProxy for a stub that is
 * inflated later, and an included loading layout bound as toolbar. Both inflate overloads end in
 * inflateInternal with no parent and attachToParent false. The returned root is therefore never
 * attached and gets no parent layout params.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.alrato.groceries.R;

import app.databinding.common.LoadingViewBinding;

public abstract class FlipperFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewFlipper flipper;

  /**
   * A proxy rather than the raw ViewStub, so the reference stays usable after the stub is replaced
   * by its inflated layout.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  @NonNull
  public final LoadingViewBinding toolbar;

  protected FlipperFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper flipper, ViewStubProxy viewStub, LoadingViewBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flipper = flipper;
    this.viewStub = viewStub;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FlipperFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlipperFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlipperFragmentLayoutBinding>inflateInternal(inflater, R.layout.flipper_fragment_layout, null, false, component);
  }
}
