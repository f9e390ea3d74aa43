/*
 * Binds a product list item whose root is a FrameLayout, exposing each child view and four nested
 * bindings for included sub-layouts as final fields. inflate always builds the tree detached,
 * attaches it if asked, and passes the root to bind. bind finds each child by id in a fixed order
 * and wraps each included root in its own binding. It then passes everything to the private
 * constructor. A missing child stops the lookup at once and throws a NullPointerException naming
 * that id, so every looked-up view in a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.TrolleyQuantityButton;
import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.groceries.shared.views.ratingbar.RatingView;
import com.alrato.groceries.shared.views.trolleybutton.AddToTrolleyBadgeView;

public final class ProductListFragmentItemBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind; only getRoot returns it, and no public field refers to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddToTrolleyBadgeView addToTrolleyBadge;

  @NonNull
  public final View addToTrolleyBadgeOverlay;

  /**
   * Barriers are ConstraintLayout helper views, but they are looked up like any other child, so
   * removing one from the layout makes bind fail.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final Barrier conflictBarrier;

  @NonNull
  public final InformationView conflictInformationView;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Holds a nested binding, not a view: the included layout's root is itself a TextView, reachable
   * as depositCharge.text or depositCharge.getRoot().
   */
  @NonNull
  public final DepositChargeBinding depositCharge;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final Space endPadding;

  /**
   * Like depositCharge, this field and loadingView and marketingBadge hold nested bindings; bind
   * builds each one from the view found at its include's id.
   */
  @NonNull
  public final SingleTextViewBinding entertainingBadge;

  @NonNull
  public final TextView hireInfo;

  @NonNull
  public final ShimmerPlaceholderBinding loadingView;

  @NonNull
  public final TextViewBinding4 marketingBadge;

  /**
   * Filled from a lookup whose id name differs from this field's name, so a rename on either side
   * must be matched in bind.
   */
  @NonNull
  public final ImageView loyaltyPromotionIcon;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final ImageView productFavourite;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productLeadTime;

  @NonNull
  public final TextView productMeasure;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPricePerUnit;

  @NonNull
  public final TextView productPromotionDescription;

  @NonNull
  public final TextView productServings;

  @NonNull
  public final LinearLayout productTags;

  @NonNull
  public final TrolleyQuantityButton productTrolley;

  @NonNull
  public final Space promotionDescriptionBottomSpacing;

  @NonNull
  public final RatingView reviewRatingBar;

  @NonNull
  public final Barrier reviewRatingBarrier;

  @NonNull
  public final Space startPadding;

  @NonNull
  public final Button viewSimilar;

  /**
   * Parameters are positional and many share a type (TextView, Barrier, Space, ImageView). A
   * reordered call in bind would still compile yet attach the wrong views, so that call must list
   * its arguments in exactly this order.
   */
  private ProductListFragmentItemBinding(@NonNull FrameLayout rootView,
      @NonNull AddToTrolleyBadgeView addToTrolleyBadge, @NonNull View addToTrolleyBadgeOverlay,
      @NonNull Barrier buttonsBarrier, @NonNull Barrier conflictBarrier,
      @NonNull InformationView conflictInformationView, @NonNull ConstraintLayout contentView,
      @NonNull DepositChargeBinding depositCharge, @NonNull View divider,
      @NonNull Barrier dividerBarrier, @NonNull Space endPadding,
      @NonNull SingleTextViewBinding entertainingBadge, @NonNull TextView hireInfo,
      @NonNull ShimmerPlaceholderBinding loadingView, @NonNull TextViewBinding4 marketingBadge,
      @NonNull ImageView loyaltyPromotionIcon, @NonNull ConstraintLayout priceContainer,
      @NonNull ImageView productFavourite, @NonNull ImageView productImage,
      @NonNull TextView productLeadTime, @NonNull TextView productMeasure,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull TextView productPricePerUnit, @NonNull TextView productPromotionDescription,
      @NonNull TextView productServings, @NonNull LinearLayout productTags,
      @NonNull TrolleyQuantityButton productTrolley,
      @NonNull Space promotionDescriptionBottomSpacing, @NonNull RatingView reviewRatingBar,
      @NonNull Barrier reviewRatingBarrier, @NonNull Space startPadding,
      @NonNull Button viewSimilar) {
    // Plain assignments only: the constructor performs no lookups or checks and relies on bind
    // having found every view.
    this.rootView = rootView;
    this.addToTrolleyBadge = addToTrolleyBadge;
    this.addToTrolleyBadgeOverlay = addToTrolleyBadgeOverlay;
    this.buttonsBarrier = buttonsBarrier;
    this.conflictBarrier = conflictBarrier;
    this.conflictInformationView = conflictInformationView;
    this.contentView = contentView;
    this.depositCharge = depositCharge;
    this.divider = divider;
    this.dividerBarrier = dividerBarrier;
    this.endPadding = endPadding;
    this.entertainingBadge = entertainingBadge;
    this.hireInfo = hireInfo;
    this.loadingView = loadingView;
    this.marketingBadge = marketingBadge;
    this.loyaltyPromotionIcon = loyaltyPromotionIcon;
    this.priceContainer = priceContainer;
    this.productFavourite = productFavourite;
    this.productImage = productImage;
    this.productLeadTime = productLeadTime;
    this.productMeasure = productMeasure;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPricePerUnit = productPricePerUnit;
    this.productPromotionDescription = productPromotionDescription;
    this.productServings = productServings;
    this.productTags = productTags;
    this.productTrolley = productTrolley;
    this.promotionDescriptionBottomSpacing = promotionDescriptionBottomSpacing;
    this.reviewRatingBar = reviewRatingBar;
    this.reviewRatingBarrier = reviewRatingBarrier;
    this.startPadding = startPadding;
    this.viewSimilar = viewSimilar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent provide layout params without adding the view, so bind
    // receives the inflated item root and not the parent.
    View root = inflater.inflate(R.layout.product_list_fragment_item, parent, false);
    // Attaching happens after inflation and before bind; with attachToParent true the parent must
    // be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListFragmentItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it identifies exactly the first
    // absent view; lookups after that one are never attempted.
    int id;
    // Any break in this labelled block jumps past the constructor call straight to the exception
    // below, so one exit path serves every lookup.
    missingId: {
      id = R.id.add_to_trolley_badge;
      // findChildViewById searches rootView's children and their descendants, never rootView
      // itself. The typed result is cast on assignment, so a view of the wrong type under this id
      // throws ClassCastException instead of the missing-id exception.
      AddToTrolleyBadgeView addToTrolleyBadge = ViewBindings.findChildViewById(rootView, id);
      if (addToTrolleyBadge == null) {
        break missingId;
      }

      id = R.id.add_to_trolley_badge_overlay;
      View addToTrolleyBadgeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (addToTrolleyBadgeOverlay == null) {
        break missingId;
      }

      id = R.id.buttons_barrier;
      // Layout helpers such as barriers and Spaces carry no content, yet each is a required
      // lookup; a layout variant without one cannot be bound.
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.conflict_barrier;
      Barrier conflictBarrier = ViewBindings.findChildViewById(rootView, id);
      if (conflictBarrier == null) {
        break missingId;
      }

      id = R.id.conflict_information_view;
      InformationView conflictInformationView = ViewBindings.findChildViewById(rootView, id);
      if (conflictInformationView == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deposit_charge;
      // Taken as a plain View because it is the root of an included layout; its typed binding is
      // created just below.
      View depositCharge = ViewBindings.findChildViewById(rootView, id);
      if (depositCharge == null) {
        break missingId;
      }
      // DepositChargeBinding.bind casts this view to TextView, so if the include's root is
      // anything else a ClassCastException is thrown here, before the remaining lookups run.
      DepositChargeBinding binding_depositCharge = DepositChargeBinding.bind(depositCharge);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_barrier;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.end_padding;
      Space endPadding = ViewBindings.findChildViewById(rootView, id);
      if (endPadding == null) {
        break missingId;
      }

      id = R.id.entertaining_badge;
      // Looked up as a plain View like the other included roots; only the nested binding built
      // from it is stored, not the view itself.
      View entertainingBadge = ViewBindings.findChildViewById(rootView, id);
      if (entertainingBadge == null) {
        break missingId;
      }
      // Nested binds run in lookup order, so an exception inside one surfaces before any later id
      // is checked.
      SingleTextViewBinding binding_entertainingBadge = SingleTextViewBinding.bind(entertainingBadge);

      id = R.id.hire_info;
      TextView hireInfo = ViewBindings.findChildViewById(rootView, id);
      if (hireInfo == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The raw view found here is discarded after ShimmerPlaceholderBinding.bind wraps it;
      // callers reach it through loadingView.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding binding_loadingView = ShimmerPlaceholderBinding.bind(loadingView);

      id = R.id.marketing_badge;
      View marketingBadge = ViewBindings.findChildViewById(rootView, id);
      if (marketingBadge == null) {
        break missingId;
      }
      // The last nested bind; every lookup after this one stores the found view directly in the
      // field of the same type.
      TextViewBinding4 binding_marketingBadge = TextViewBinding4.bind(marketingBadge);

      id = R.id.my_alrato_promotion_icon;
      ImageView loyaltyPromotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPromotionIcon == null) {
        break missingId;
      }

      id = R.id.price_container;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.product_favourite;
      ImageView productFavourite = ViewBindings.findChildViewById(rootView, id);
      if (productFavourite == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_lead_time;
      TextView productLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (productLeadTime == null) {
        break missingId;
      }

      id = R.id.product_measure;
      TextView productMeasure = ViewBindings.findChildViewById(rootView, id);
      if (productMeasure == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      // Example: if product_price is absent, every earlier lookup has already succeeded, id is
      // left at R.id.product_price, and the exception names that id.
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_per_unit;
      TextView productPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (productPricePerUnit == null) {
        break missingId;
      }

      id = R.id.product_promotion_description;
      TextView productPromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (productPromotionDescription == null) {
        break missingId;
      }

      id = R.id.product_servings;
      TextView productServings = ViewBindings.findChildViewById(rootView, id);
      if (productServings == null) {
        break missingId;
      }

      id = R.id.product_tags;
      LinearLayout productTags = ViewBindings.findChildViewById(rootView, id);
      if (productTags == null) {
        break missingId;
      }

      id = R.id.product_trolley;
      TrolleyQuantityButton productTrolley = ViewBindings.findChildViewById(rootView, id);
      if (productTrolley == null) {
        break missingId;
      }

      id = R.id.promotion_description_bottom_spacing;
      Space promotionDescriptionBottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescriptionBottomSpacing == null) {
        break missingId;
      }

      id = R.id.review_rating_bar;
      RatingView reviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingBar == null) {
        break missingId;
      }

      id = R.id.review_rating_barrier;
      Barrier reviewRatingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingBarrier == null) {
        break missingId;
      }

      id = R.id.start_padding;
      Space startPadding = ViewBindings.findChildViewById(rootView, id);
      if (startPadding == null) {
        break missingId;
      }

      id = R.id.view_similar;
      Button viewSimilar = ViewBindings.findChildViewById(rootView, id);
      if (viewSimilar == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after every child is found, so a root of another
      // type throws ClassCastException here instead of a missing-id error.
      return new ProductListFragmentItemBinding((FrameLayout) rootView, addToTrolleyBadge,
          addToTrolleyBadgeOverlay, buttonsBarrier, conflictBarrier, conflictInformationView,
          contentView, binding_depositCharge, divider, dividerBarrier, endPadding,
          binding_entertainingBadge, hireInfo, binding_loadingView, binding_marketingBadge,
          loyaltyPromotionIcon, priceContainer, productFavourite, productImage, productLeadTime,
          productMeasure, productName, productPrice, productPricePerUnit, productPromotionDescription,
          productServings, productTags, productTrolley, promotionDescriptionBottomSpacing,
          reviewRatingBar, reviewRatingBarrier, startPadding, viewSimilar);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names a readable id, for example one ending in id/view_similar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
