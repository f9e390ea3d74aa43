/*
 * Binds the views of R.layout.category, whose root is a CoordinatorLayout. Both inflate overloads
 * inflate the layout unattached, add it to the parent when asked, and then call bind. bind looks
 * up sixteen views below the root by id, in a fixed order, and the private constructor stores them
 * in final fields. The categoryShimmer view is wrapped in its own LoadingShimmerBinding. The first
 * id that finds no view stops the lookups and throws a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.LoadingShimmerBinding;
import com.alrato.groceries.R;
import com.alrato.ui.loading.AlratoLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Every view field is set once, through the private constructor. bind only reaches that
 * constructor after all sixteen lookups have found a view, so no field is ever null on an
 * instance.
 */
public final class CategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout categoryAppBarLayout;

  @NonNull
  public final AppCompatImageView categoryImage;

  /**
   * Holds a nested binding rather than a view, so the shimmer's own children are reached through
   * this object.
   */
  @NonNull
  public final LoadingShimmerBinding categoryShimmer;

  @NonNull
  public final BlurView categorySubCategoriesContainer;

  @NonNull
  public final ComposeView categoryTabsCompose;

  @NonNull
  public final View categoryToolbarMiddleBackground;

  @NonNull
  public final View categoryToolbarTopBackground;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final FrameLayout filterSortBarContainer;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final AlratoLoadingView loadingView;

  @NonNull
  public final FrameLayout productListContainer;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, passing the views in field-declaration order. Adding a view means
   * changing the field, this signature and the call in bind together.
   */
  private CategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout categoryAppBarLayout, @NonNull AppCompatImageView categoryImage,
      @NonNull LoadingShimmerBinding categoryShimmer,
      @NonNull BlurView categorySubCategoriesContainer, @NonNull ComposeView categoryTabsCompose,
      @NonNull View categoryToolbarMiddleBackground, @NonNull View categoryToolbarTopBackground,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView emptyTextView,
      @NonNull FrameLayout filterSortBarContainer, @NonNull ComposeView footerCompose,
      @NonNull AlratoLoadingView loadingView, @NonNull FrameLayout productListContainer,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.categoryAppBarLayout = categoryAppBarLayout;
    this.categoryImage = categoryImage;
    this.categoryShimmer = categoryShimmer;
    this.categorySubCategoriesContainer = categorySubCategoriesContainer;
    this.categoryTabsCompose = categoryTabsCompose;
    this.categoryToolbarMiddleBackground = categoryToolbarMiddleBackground;
    this.categoryToolbarTopBackground = categoryToolbarTopBackground;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyTextView = emptyTextView;
    this.filterSortBarContainer = filterSortBarContainer;
    this.footerCompose = footerCompose;
    this.loadingView = loadingView;
    this.productListContainer = productListContainer;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use the root
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has nothing to build LayoutParams from, so its layout_
    // attributes are not applied. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get LayoutParams for that parent. Passing false makes inflate
    // return the layout root instead of the parent, and the add is done separately on the next
    // line.
    View root = inflater.inflate(R.layout.category, parent, false);
    if (attachToParent) {
      // parent must be non-null here. A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    // bind runs after the add. When a required view is missing, the root is already inside parent
    // before bind throws.
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block to one shared throw. id is reassigned
    // before every lookup, so when the block is left early it holds the id that found nothing.
    missingId: {
      id = R.id.category_app_bar_layout;
      AppBarLayout categoryAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryAppBarLayout == null) {
        break missingId;
      }

      id = R.id.category_image;
      AppCompatImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_shimmer;
      // The shimmer id marks an included layout, so it is looked up as a plain View. The next line
      // binds its children through LoadingShimmerBinding.
      View categoryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (categoryShimmer == null) {
        break missingId;
      }
      LoadingShimmerBinding binding_categoryShimmer = LoadingShimmerBinding.bind(categoryShimmer);

      id = R.id.category_sub_categories_container;
      BlurView categorySubCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categorySubCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.category_tabs_compose;
      ComposeView categoryTabsCompose = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabsCompose == null) {
        break missingId;
      }

      id = R.id.category_toolbar_middle_background;
      View categoryToolbarMiddleBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryToolbarMiddleBackground == null) {
        break missingId;
      }

      id = R.id.category_toolbar_top_background;
      View categoryToolbarTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryToolbarTopBackground == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.filter_sort_bar_container;
      FrameLayout filterSortBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterSortBarContainer == null) {
        break missingId;
      }

      id = R.id.footer_compose;
      ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AlratoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.product_list_container;
      FrameLayout productListContainer = ViewBindings.findChildViewById(rootView, id);
      if (productListContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is only checked here, after every lookup has succeeded. A
      // root of another type throws ClassCastException instead of the missing-view error.
      return new CategoryBinding((CoordinatorLayout) rootView, categoryAppBarLayout, categoryImage,
          binding_categoryShimmer, categorySubCategoriesContainer, categoryTabsCompose,
          categoryToolbarMiddleBackground, categoryToolbarTopBackground, collapsingToolbar,
          emptyTextView, filterSortBarContainer, footerCompose, loadingView, productListContainer,
          subtitleView, titleView, toolbar);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, when the
    // toolbar lookup fails, id is R.id.toolbar and the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
