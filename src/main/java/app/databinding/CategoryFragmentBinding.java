/*
 * Holds typed references to the views of the category screen layout, including a nested binding
 * for the shimmer loading block, and creates itself by inflating that layout. The static inflate
 * methods are the entry point: both end in ViewDataBinding.inflateInternal, which looks the views
 * up and hands them to a concrete subclass through the protected constructor. The class is
 * abstract, so only such a subclass is ever instantiated, and every view field is final and set
 * exactly once there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrato.groceries.R;
import com.alrato.ui.loading.AlratoLoadingView;

import eightbitlab.com.blurview.BlurView;

public abstract class CategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ComposeView bodyContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the binding of an included layout rather than a view, so the loading placeholders are
   * reached through its own fields.
   */
  @NonNull
  public final ShimmerLoadingBinding contentBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AlratoLoadingView loadingView;

  @NonNull
  public final View subtitleDivider;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The concrete binding calls this with views it has already found. _localFieldCount tells the
   * base class how many observable fields it may track, and the assignment order below does not
   * matter because each field is independent.
   */
  protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, AppCompatImageView imageView,
      BlurView blurView, ComposeView headerCompose, ShimmerLoadingBinding contentBinding,
      TextView titleView, View titleDivider, TextView subtitleView, View subtitleDivider,
      CoordinatorLayout coordinatorLayout, ComposeView bodyContainer, FrameLayout errorContainer,
      AlratoLoadingView loadingView, TextView emptyTextView, FrameLayout frameContainer,
      LinearLayout contentLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.imageView = imageView;
    this.blurView = blurView;
    this.headerCompose = headerCompose;
    this.contentBinding = contentBinding;
    this.titleView = titleView;
    this.titleDivider = titleDivider;
    this.subtitleView = subtitleView;
    this.subtitleDivider = subtitleDivider;
    this.coordinatorLayout = coordinatorLayout;
    this.bodyContainer = bodyContainer;
    this.errorContainer = errorContainer;
    this.loadingView = loadingView;
    this.emptyTextView = emptyTextView;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false returns a detached root that the caller must add to
    // a container. The root element's layout parameters are not resolved against any parent here.
    return ViewDataBinding.<CategoryFragmentBinding>inflateInternal(inflater, R.layout.category_fragment, null, false, component);
  }
}
