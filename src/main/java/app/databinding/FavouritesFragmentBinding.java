/*
 * Declares fixed references to the favourites fragment layout's views and inflates that layout
 * into a concrete binding. Both inflate overloads end in ViewDataBinding.inflateInternal, which
 * builds the binding mapped to the layout id. That binding passes the views it found into the
 * protected constructor. No parent is given, so the returned root is detached and the caller adds
 * getRoot() to its own container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

public abstract class FavouritesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView topCompose;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView bottomCompose;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ComposeView sideCompose;

  @NonNull
  public final FrameLayout sideFrame;

  @NonNull
  public final View divider;

  protected FavouritesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView topCompose, CoordinatorLayout coordinator, FrameLayout topFrame,
      AppBarLayout appBar, ComposeView bottomCompose, FrameLayout bottomFrame,
      LinearLayout contentLayout, ComposeView sideCompose, FrameLayout sideFrame, View divider) {
    // _localFieldCount sizes the superclass's table of observed fields; the views are stored as
    // given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.topCompose = topCompose;
    this.coordinator = coordinator;
    this.topFrame = topFrame;
    this.appBar = appBar;
    this.bottomCompose = bottomCompose;
    this.bottomFrame = bottomFrame;
    this.contentLayout = contentLayout;
    this.sideCompose = sideCompose;
    this.sideFrame = sideFrame;
    this.divider = divider;
  }

  @Deprecated
  @NonNull
  public static FavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no layout params come from a container; the component is handed
    // on to the binding that gets built.
    return ViewDataBinding.<FavouritesFragmentBinding>inflateInternal(inflater, R.layout.favourites_fragment, null, false, component);
  }

  @NonNull
  public static FavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards DataBindingUtil's default component, which stays null until one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
