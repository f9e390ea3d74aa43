/*
 * Wraps the views of the home collapsing header, found under a FrameLayout root, in an immutable
 * object. The search bar is held not as a plain view but as a nested
 * HomeCollapsingSearchBarBinding built from the included layout. inflate inflates
 * home_collapsing_toolbar_layout and calls bind, which checks eight ids in a fixed order before
 * calling the constructor. Besides the views, the object holds one mutable flag, toolbarCollapsed,
 * which is set and read only through its accessors and which bind leaves false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.alrato.groceries.R;

/**
 * Holds the views of home_collapsing_toolbar_layout, the home screen's collapsing header. bind
 * either returns a complete binding or throws; it never returns a partial one.
 */
public final class HomeCollapsingToolbarLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout accountButtonIcon;

  @NonNull
  public final ImageView accountButtonWarningBadge;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final FrameLayout homeSearchBarWrapper;

  @NonNull
  public final HomeCollapsingSearchBarBinding searchBar;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView titleText;

  /** The layout's toolbarCollapsed variable: true once the header greets a known customer. */
  private boolean toolbarCollapsed;

  private HomeCollapsingToolbarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout accountButtonIcon, @NonNull ImageView accountButtonWarningBadge,
      @NonNull ComposeView composeView, @NonNull ImageView firstImage,
      @NonNull FrameLayout homeSearchBarWrapper, @NonNull HomeCollapsingSearchBarBinding searchBar,
      @NonNull ImageView thirdImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountButtonIcon = accountButtonIcon;
    this.accountButtonWarningBadge = accountButtonWarningBadge;
    this.composeView = composeView;
    this.firstImage = firstImage;
    this.homeSearchBarWrapper = homeSearchBarWrapper;
    this.searchBar = searchBar;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only stores the value; no view is touched here.
   */
  public void setToolbarCollapsed(boolean toolbarCollapsed) {
    this.toolbarCollapsed = toolbarCollapsed;
  }

  public boolean getToolbarCollapsed() {
    return toolbarCollapsed;
  }

  @NonNull
  public static HomeCollapsingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCollapsingToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.home_collapsing_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCollapsingToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so after a break id names the first missing view, in this order:
    // account button icon, warning badge, compose view, first image, search bar wrapper, search
    // bar, third image, title text.
    missingId: {
      id = R.id.account_button_icon;
      FrameLayout accountButtonIcon = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountButtonIcon == null) {
        break missingId;
      }

      id = R.id.account_button_warning_badge;
      ImageView accountButtonWarningBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountButtonWarningBadge == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.home_search_bar_wrapper;
      FrameLayout homeSearchBarWrapper = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBarWrapper == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Looked up as a plain View because only its children are typed, by the nested bind below.
      View searchBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // This nested bind runs before third_image and title_text are checked. A view missing inside
      // the search bar is therefore reported by its own exception, even if later views here are
      // also missing.
      HomeCollapsingSearchBarBinding binding_searchBar = HomeCollapsingSearchBarBinding.bind(searchBar);

      id = R.id.third_image;
      ImageView thirdImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root of the layout is not a FrameLayout.
      return new HomeCollapsingToolbarLayoutBinding((FrameLayout) rootView, accountButtonIcon,
          accountButtonWarningBadge, composeView, firstImage, homeSearchBarWrapper,
          binding_searchBar, thirdImage, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
