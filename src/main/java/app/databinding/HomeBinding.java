/*
 * Gives typed access to the seven views of the home_activity layout and holds its BookedSlot
 * variable. The views are final fields filled once by the constructor. The variable lives in
 * mBookedSlot, which is @Bindable so it can be observed, is read back by getBookedSlot and is set
 * through setBookedSlot, which is left abstract here. inflate always creates the layout without a
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alrato.groceries.R;
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot;

/**
 * Binding for home_activity: the home screen's body, its tab hosts (a nav host or a pager), the
 * bottom navigation, the Scan & Go button and the amend-order widget, all Compose-hosting views but
 * the hosts. The booked-slot variable is stored by the generated subclass.
 */
public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView amendOrderWidget;

  @NonNull
  public final FrameLayout homeBody;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FragmentContainerView homeNavHostContainer;

  @NonNull
  public final ComposeView homeNavigation;

  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final ComposeView scanPayGoButton;

  /**
   * Null until a booked slot is set, and getBookedSlot then returns null, so callers must handle
   * that case.
   */
  @Bindable
  protected BookedSlot mBookedSlot;

  /**
   * The seven views arrive in this fixed order and are stored unchanged.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView amendOrderWidget, FrameLayout homeBody, RelativeLayout container,
      FragmentContainerView homeNavHostContainer, ComposeView homeNavigation, ViewPager2 homeViewPager,
      ComposeView scanPayGoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amendOrderWidget = amendOrderWidget;
    this.homeBody = homeBody;
    this.container = container;
    this.homeNavHostContainer = homeNavHostContainer;
    this.homeNavigation = homeNavigation;
    this.homeViewPager = homeViewPager;
    this.scanPayGoButton = scanPayGoButton;
  }

  public abstract void setBookedSlot(@Nullable BookedSlot bookedSlot);

  @Nullable
  public BookedSlot getBookedSlot() {
    return mBookedSlot;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the root is returned unattached and without parent
    // layout params, so the caller must add it, for example as an activity's content view.
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home_activity, null, false, component);
  }
}
