/*
 * Base binding for the loading layout, exposing its ProgressBar and root FrameLayout plus one
 * bindable value, progressValue. It attaches to a view that already exists instead of inflating
 * one. bind fills in the default component and uses the layout id to build the matching binding
 * subclass.
 */
package app.databinding.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources7.LayoutResourceIds;

public abstract class LoadingViewBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final FrameLayout rootLayout;

  /**
   * May be null; the subclass reads it in executeBindings to choose the root's background color.
   */
  @Bindable
  protected Integer progressValue;

  protected LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoadingViewBinding)bind(component, view, LayoutResourceIds.loading_view);
  }

  public abstract void setProgressValue(@Nullable Integer progressValue);
}
