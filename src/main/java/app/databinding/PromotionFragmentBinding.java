/*
 * View binding for a promotion screen rooted at a CoordinatorLayout. inflate builds the view tree,
 * bind looks up each required child by id, and the private constructor stores them in public final
 * fields. bind checks the ids in a fixed order and stops at the first absent one, throwing with
 * that id's resource name, so any binding it returns has every field non-null. The root itself
 * serves as both rootView and promotionContainer. No data binding variables exist, so the class
 * only holds lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrato.groceries.R;

public final class PromotionFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout expandedToolbarContainer;

  @NonNull
  public final ComposeView filterSortBar;

  @NonNull
  public final FrameLayout filterSortBarContainer;

  @NonNull
  public final ComposeView valsaVikView;

  @NonNull
  public final TextView incompletePromotionDescription;

  @NonNull
  public final FrameLayout productListContainer;

  @NonNull
  public final LinearLayout productSortListWrapper;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final CoordinatorLayout promotionContainer;

  @NonNull
  public final AppBarLayout promotionAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout promotionCollapsingToolbar;

  @NonNull
  public final TextView promotionExpiryDate;

  @NonNull
  public final Group promotionInfo;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView winePromotionDescription;

  @NonNull
  public final Group winePromotionInfo;

  @NonNull
  public final TextView winePromotionTermsAndConditions;

  @NonNull
  public final TextView winePromotionTitle;

  /**
   * Private, so bind is the only caller, and it calls only after every lookup has succeeded.
   */
  private PromotionFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull View bgView,
      @NonNull ConstraintLayout expandedToolbarContainer, @NonNull ComposeView filterSortBar,
      @NonNull FrameLayout filterSortBarContainer, @NonNull ComposeView valsaVikView,
      @NonNull TextView incompletePromotionDescription,
      @NonNull FrameLayout productListContainer, @NonNull LinearLayout productSortListWrapper,
      @NonNull CoordinatorLayout promotionContainer, @NonNull AppBarLayout promotionAppBarLayout,
      @NonNull CollapsingToolbarLayout promotionCollapsingToolbar,
      @NonNull TextView promotionExpiryDate, @NonNull Group promotionInfo,
      @NonNull TextView promotionTitle, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView winePromotionDescription, @NonNull Group winePromotionInfo,
      @NonNull TextView winePromotionTermsAndConditions, @NonNull TextView winePromotionTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.expandedToolbarContainer = expandedToolbarContainer;
    this.filterSortBar = filterSortBar;
    this.filterSortBarContainer = filterSortBarContainer;
    this.valsaVikView = valsaVikView;
    this.incompletePromotionDescription = incompletePromotionDescription;
    this.productListContainer = productListContainer;
    this.productSortListWrapper = productSortListWrapper;
    this.promotionContainer = promotionContainer;
    this.promotionAppBarLayout = promotionAppBarLayout;
    this.promotionCollapsingToolbar = promotionCollapsingToolbar;
    this.promotionExpiryDate = promotionExpiryDate;
    this.promotionInfo = promotionInfo;
    this.promotionTitle = promotionTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.winePromotionDescription = winePromotionDescription;
    this.winePromotionInfo = winePromotionInfo;
    this.winePromotionTermsAndConditions = winePromotionTermsAndConditions;
    this.winePromotionTitle = winePromotionTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so that the call
    // returns the layout root rather than parent. The view is then added by hand.
    View root = inflater.inflate(R.layout.promotion_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error below names exactly
    // the view that was missing.
    int _id;
    // Any required view that is not found breaks out to the error below, naming its id.
    missingId: {
      _id = com.alrato.groceries.R.id.bg_view;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id, which sends control to the error path.
      View bgView = ViewBindings.findChildViewById(rootView, _id);
      if (bgView == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.expanded_toolbar_container;
      // The result is cast to the declared type at assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      ConstraintLayout expandedToolbarContainer = ViewBindings.findChildViewById(rootView, _id);
      if (expandedToolbarContainer == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.filter_sort_bar;
      ComposeView filterSortBar = ViewBindings.findChildViewById(rootView, _id);
      if (filterSortBar == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.filter_sort_bar_container;
      FrameLayout filterSortBarContainer = ViewBindings.findChildViewById(rootView, _id);
      if (filterSortBarContainer == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.incomplete_offers_view;
      // The field keeps the name valsaVikView, but it is found through the incomplete_offers_view
      // id.
      ComposeView valsaVikView = ViewBindings.findChildViewById(rootView, _id);
      if (valsaVikView == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.incomplete_promotion_description;
      TextView incompletePromotionDescription = ViewBindings.findChildViewById(rootView, _id);
      if (incompletePromotionDescription == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.product_list_container;
      FrameLayout productListContainer = ViewBindings.findChildViewById(rootView, _id);
      if (productListContainer == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.product_sort_list_wrapper;
      LinearLayout productSortListWrapper = ViewBindings.findChildViewById(rootView, _id);
      if (productSortListWrapper == null) {
        break missingId;
      }

      // This step is not a lookup and cannot break out. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout promotionContainer = (CoordinatorLayout) rootView;

      _id = com.alrato.groceries.R.id.promotion_app_bar_layout;
      AppBarLayout promotionAppBarLayout = ViewBindings.findChildViewById(rootView, _id);
      if (promotionAppBarLayout == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.promotion_collapsing_toolbar;
      CollapsingToolbarLayout promotionCollapsingToolbar = ViewBindings.findChildViewById(rootView, _id);
      if (promotionCollapsingToolbar == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.promotion_expiry_date;
      TextView promotionExpiryDate = ViewBindings.findChildViewById(rootView, _id);
      if (promotionExpiryDate == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.promotion_info;
      // Group is a ConstraintLayout helper view, and it is found by id like any other child.
      Group promotionInfo = ViewBindings.findChildViewById(rootView, _id);
      if (promotionInfo == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.promotion_title;
      TextView promotionTitle = ViewBindings.findChildViewById(rootView, _id);
      if (promotionTitle == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, _id);
      if (toolbar == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, _id);
      if (toolbarTitle == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.wine_promotion_description;
      TextView winePromotionDescription = ViewBindings.findChildViewById(rootView, _id);
      if (winePromotionDescription == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.wine_promotion_info;
      Group winePromotionInfo = ViewBindings.findChildViewById(rootView, _id);
      if (winePromotionInfo == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.wine_promotion_terms_and_conditions;
      TextView winePromotionTermsAndConditions = ViewBindings.findChildViewById(rootView, _id);
      if (winePromotionTermsAndConditions == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.wine_promotion_title;
      TextView winePromotionTitle = ViewBindings.findChildViewById(rootView, _id);
      if (winePromotionTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found their views. rootView is cast once more for the
      // private root field.
      return new PromotionFragmentBinding((CoordinatorLayout) rootView, bgView,
          expandedToolbarContainer, filterSortBar, filterSortBarContainer, valsaVikView,
          incompletePromotionDescription, productListContainer, productSortListWrapper,
          promotionContainer, promotionAppBarLayout, promotionCollapsingToolbar, promotionExpiryDate,
          promotionInfo, promotionTitle, toolbar, toolbarTitle, winePromotionDescription,
          winePromotionInfo, winePromotionTermsAndConditions, winePromotionTitle);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message; for
    // example, a missing toolbar reports the id named toolbar.
    String missingId = rootView.getResources().getResourceName(_id);
    // A missing view is reported as NullPointerException, so callers cannot tell it apart from
    // other null failures by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
