/*
 * Binds the forgotten-favourites screen layout, whose root is a LinearLayout, into typed fields.
 * The fields cover the app bar, collapsing toolbar, icon, title and subtitle texts, separator,
 * product list container, checkout button and an included toolbar. inflate always inflates the
 * layout detached and then calls bind, so the same lookup path runs whether the caller inflates
 * the layout or passes in an existing view. bind finds each required child by id in order and
 * throws on the first one that is missing. The included toolbar is wrapped in its own
 * ToolbarWithTitleBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;

import app.databinding.common.ToolbarWithTitleBinding;

public final class ForgottenFavouritesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the root view itself, not a separate child, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout productListContainer;

  @NonNull
  public final ButtonWithProgressBar proceedToCheckoutButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  /**
   * Nested binding for the included toolbar layout, created from the view found under
   * toolbar_container.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  private ForgottenFavouritesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout contentLayout, @NonNull ImageView icon,
      @NonNull FrameLayout productListContainer,
      @NonNull ButtonWithProgressBar proceedToCheckoutButton, @NonNull View separatorView,
      @NonNull TextView subtitle, @NonNull TextView titleText,
      @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.productListContainer = productListContainer;
    this.proceedToCheckoutButton = proceedToCheckoutButton;
    this.separatorView = separatorView;
    this.subtitle = subtitle;
    this.titleText = titleText;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgottenFavouritesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgottenFavouritesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the inflated
    // layout itself; inflating with attach set to true would return the parent instead. parent
    // still supplies layout params whenever it is not null.
    View root = inflater.inflate(R.layout.forgotten_favourites_activity, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgottenFavouritesActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The lookup order decides which id is reported when several views are missing: the first
      // absent one in this sequence is named.
      id = R.id.forgotten_favourites_app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.forgotten_favourites_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.forgotten_favourites_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.forgotten_favourites_separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.forgotten_favourites_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.forgotten_favourites_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.proceed_to_checkout_button;
      ButtonWithProgressBar proceedToCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedToCheckoutButton == null) {
        break missingId;
      }

      id = R.id.product_list_container;
      FrameLayout productListContainer = ViewBindings.findChildViewById(rootView, id);
      if (productListContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Found as a plain View because only its presence matters here; the children of the included
      // layout are bound by ToolbarWithTitleBinding.bind.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      // The root is cast again here and is the same object as contentLayout.
      return new ForgottenFavouritesActivityBinding((LinearLayout) rootView, appBarLayout,
          collapsingToolbar, contentLayout, icon, productListContainer, proceedToCheckoutButton,
          separatorView, subtitle, titleText, binding_toolbarContainer);
    }
    // Reached only through a break, when id holds the resource id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
