/*
 * Gives typed access to the trolley screen's app bar, toolbar include, container and two included
 * layouts, plus a bindable TrolleyContract view model. The two included bindings are nullable,
 * unlike the other fields. inflate always creates the layout detached, with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;
import app.trolley3.TrolleyContract;

public abstract class TrolleyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  @NonNull
  public final LinearLayout trolleyContainer;

  /**
   * The constructor accepts null here and in signedOutBinding, so code that reads these fields
   * from outside must handle null.
   */
  @Nullable
  public final TrolleyBinding signedInBinding;

  @Nullable
  public final TrolleySignedInBinding signedOutBinding;

  /**
   * Protected so the subclass's setViewModel can assign it. In the subclass it is pushed into
   * signedInBinding during rebinding.
   */
  @Bindable
  protected TrolleyContract mViewModel;

  protected TrolleyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppBarLayout appBarLayout, @NonNull ToolbarWithTitleBinding toolbarContainer,
      @NonNull LinearLayout trolleyContainer, @Nullable TrolleyBinding signedInBinding,
      @Nullable TrolleySignedInBinding signedOutBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbarContainer = toolbarContainer;
    this.trolleyContainer = trolleyContainer;
    this.signedInBinding = signedInBinding;
    this.signedOutBinding = signedOutBinding;
  }

  public abstract void setViewModel(@Nullable TrolleyContract viewModel);

  @NonNull
  public static TrolleyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null when the app has set none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrolleyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with a null parent and attachToParent false, so the caller attaches the root
    // itself.
    return ViewDataBinding.<TrolleyFragmentBinding>inflateInternal(inflater, R.layout.trolley_fragment, null, false, component);
  }
}
