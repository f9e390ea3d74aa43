/*
 * Abstract data binding for the base flipper layout that exposes a ViewFlipper and four
 * ViewStubProxy fields for the content, empty, error and loading views. The layout behind each
 * stub is inflated only when that stub is used. The static inflate methods build an instance
 * through ViewDataBinding.inflateInternal, which returns the binding registered for this layout
 * id.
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

public abstract class FlipperFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy contentStub;

  @NonNull
  public final ViewStubProxy emptyStub;

  @NonNull
  public final ViewStubProxy errorStub;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ViewStubProxy loadingStub;

  protected FlipperFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ViewStubProxy contentStub, ViewStubProxy emptyStub,
                                   ViewStubProxy errorStub, ViewFlipper flipper,
                                   ViewStubProxy loadingStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentStub = contentStub;
    this.emptyStub = emptyStub;
    this.errorStub = errorStub;
    this.flipper = flipper;
    this.loadingStub = loadingStub;
  }

  @NonNull
  public static FlipperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which may be null.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlipperFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
    // A null parent and attachToParent false leave the inflated root detached for the caller to
    // add.
    return ViewDataBinding.inflateInternal(inflater, R.layout.base_flipper_fragment_layout, null, false, component);
  }

}
