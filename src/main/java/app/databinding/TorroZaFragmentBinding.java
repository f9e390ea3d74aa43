/*
 * Binds the meal_deal_fragment layout, rooted in a CoordinatorLayout, as a ViewBinding. It exposes
 * an app bar, a collapsing toolbar, several Compose hosts, title and description text, an image
 * and the product list. inflate builds the tree and passes it to bind, which resolves each
 * required child in a fixed order. bind either constructs the binding or throws with the resource
 * name of the first missing id. The root is exposed twice, through getRoot and as
 * contentCoordinator, and every field is final and set once in the constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrato.groceries.R;

public final class TorroZaFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying the gradient_view id.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final ComposeView groupTabs;

  @NonNull
  public final TextView torroZaCollapsedTitle;

  /**
   * Not looked up by id: bind assigns the root view here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final TextView torroZaDescription;

  @NonNull
  public final TextView torroZaErrorHeader;

  @NonNull
  public final LinearLayout torroZaExpandedToolbarContent;

  @NonNull
  public final AppCompatImageView torroZaImage;

  @NonNull
  public final TextView torroZaLabel;

  @NonNull
  public final TextView torroZaSubtitle;

  @NonNull
  public final FrameLayout torroZaTabsContainer;

  @NonNull
  public final TextView torroZaTitle;

  @NonNull
  public final FrameLayout productListContainer;

  @NonNull
  public final RecyclerView productListRecycler;

  @NonNull
  public final View titlesDivider;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional. contentCoordinator sits between torroZaCollapsedTitle and
   * torroZaDescription, and bind must pass them in exactly this order.
   */
  private TorroZaFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ComposeView composeView, @NonNull View gradientView, @NonNull ComposeView groupTabs,
      @NonNull TextView torroZaCollapsedTitle, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull TextView torroZaDescription, @NonNull TextView torroZaErrorHeader,
      @NonNull LinearLayout torroZaExpandedToolbarContent,
      @NonNull AppCompatImageView torroZaImage, @NonNull TextView torroZaLabel,
      @NonNull TextView torroZaSubtitle, @NonNull FrameLayout torroZaTabsContainer,
      @NonNull TextView torroZaTitle, @NonNull FrameLayout productListContainer,
      @NonNull RecyclerView productListRecycler, @NonNull View titlesDivider,
      @NonNull Toolbar toolbar) {
    // Fields are assigned in parameter order. Several parameters share a type: TextView in six
    // positions, and FrameLayout, ComposeView, View and CoordinatorLayout in two each. A misplaced
    // argument therefore compiles but binds the wrong view.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.composeView = composeView;
    this.gradientView = gradientView;
    this.groupTabs = groupTabs;
    this.torroZaCollapsedTitle = torroZaCollapsedTitle;
    this.contentCoordinator = contentCoordinator;
    this.torroZaDescription = torroZaDescription;
    this.torroZaErrorHeader = torroZaErrorHeader;
    this.torroZaExpandedToolbarContent = torroZaExpandedToolbarContent;
    this.torroZaImage = torroZaImage;
    this.torroZaLabel = torroZaLabel;
    this.torroZaSubtitle = torroZaSubtitle;
    this.torroZaTabsContainer = torroZaTabsContainer;
    this.torroZaTitle = torroZaTitle;
    this.productListContainer = productListContainer;
    this.productListRecycler = productListRecycler;
    this.titlesDivider = titlesDivider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorroZaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorroZaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the call returns the CoordinatorLayout itself. If
    // attachToParent is true, the root is added to parent afterwards, which needs a non-null
    // parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.meal_deal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorroZaFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its id can be reported.
    int id;
    missingId: {
      // Every lookup writes its id before searching, so a break always leaves id pointing at the
      // view that was not found. For example, a layout lacking collapsing_toolbar stops at the
      // second lookup with id set to R.id.collapsing_toolbar, and compose_view and every later
      // lookup are never searched.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.group_tabs;
      ComposeView groupTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupTabs == null) {
        break missingId;
      }

      id = R.id.meal_deal_collapsed_title;
      TextView torroZaCollapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (torroZaCollapsedTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left unchanged, so no break can follow
      // from this step. A root of another type throws ClassCastException, which escapes the
      // labelled block and bypasses the missing-id message.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.meal_deal_description;
      TextView torroZaDescription = ViewBindings.findChildViewById(rootView, id);
      if (torroZaDescription == null) {
        break missingId;
      }

      id = R.id.meal_deal_error_header;
      TextView torroZaErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (torroZaErrorHeader == null) {
        break missingId;
      }

      id = R.id.meal_deal_expanded_toolbar_content;
      LinearLayout torroZaExpandedToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (torroZaExpandedToolbarContent == null) {
        break missingId;
      }

      id = R.id.meal_deal_image;
      // The assignment casts the generic lookup's result to AppCompatImageView, so a view with id
      // meal_deal_image of an unrelated class throws ClassCastException here rather than breaking
      // out.
      AppCompatImageView torroZaImage = ViewBindings.findChildViewById(rootView, id);
      if (torroZaImage == null) {
        break missingId;
      }

      id = R.id.meal_deal_label;
      TextView torroZaLabel = ViewBindings.findChildViewById(rootView, id);
      if (torroZaLabel == null) {
        break missingId;
      }

      id = R.id.meal_deal_subtitle;
      TextView torroZaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (torroZaSubtitle == null) {
        break missingId;
      }

      id = R.id.meal_deal_tabs_container;
      FrameLayout torroZaTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (torroZaTabsContainer == null) {
        break missingId;
      }

      id = R.id.meal_deal_title;
      TextView torroZaTitle = ViewBindings.findChildViewById(rootView, id);
      if (torroZaTitle == null) {
        break missingId;
      }

      id = R.id.product_list_container;
      FrameLayout productListContainer = ViewBindings.findChildViewById(rootView, id);
      if (productListContainer == null) {
        break missingId;
      }

      id = R.id.product_list_recycler;
      RecyclerView productListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productListRecycler == null) {
        break missingId;
      }

      id = R.id.titles_divider;
      View titlesDivider = ViewBindings.findChildViewById(rootView, id);
      if (titlesDivider == null) {
        break missingId;
      }

      // toolbar is the last lookup, so reaching the constructor call means all eighteen id lookups
      // succeeded.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TorroZaFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, composeView, gradientView, groupTabs, torroZaCollapsedTitle,
          contentCoordinator, torroZaDescription, torroZaErrorHeader,
          torroZaExpandedToolbarContent, torroZaImage, torroZaLabel, torroZaSubtitle,
          torroZaTabsContainer, torroZaTitle, productListContainer, productListRecycler,
          titlesDivider, toolbar);
    }
    // This is reached only after a break, so id is the first required view found missing.
    // getResourceName converts it to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
