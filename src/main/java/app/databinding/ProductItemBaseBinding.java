/*
 * Abstract data-binding holder for one product row. A concrete subclass finds the views and two
 * included bindings and passes them in a single constructor call, and this class keeps them as
 * public final fields for callers to read. Nothing here observes data or sets view content. Many
 * arguments share a type (TextView, ImageView or View), so the subclass's call must follow this
 * signature exactly: a swapped pair still compiles but puts views into the wrong fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.alrato.groceries.shared.views.TrolleyQuantityButton;

/**
 * Base for the product row binding of trolley_adapter_error_product_item; the concrete subclass
 * finds the views and hands them to this constructor, which keeps them in final fields.
 */
public abstract class ProductItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeAvailable;

  /**
   * Binding of the deposit charge view; null when the layout has no deposit_charge view.
   */
  @Nullable
  public final DepositChargeBinding depositCharge;

  @NonNull
  public final View errorGroupingView;

  @NonNull
  public final ImageView myAlratoPromotionIcon;

  @NonNull
  public final FlexboxLayout productDetailsLayout;

  @NonNull
  public final View productActionsDivider;

  @NonNull
  public final TextView productAvailability;

  @NonNull
  public final TextView productChangeSlot;

  @NonNull
  public final ImageView productFavourite;

  @NonNull
  public final FrameLayout productFavouriteContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPricePerUnit;

  @NonNull
  public final TextView productPromotionDescription;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final TrolleyQuantityButton productQuantityButton;

  @NonNull
  public final ConstraintLayout productQuantityLayout;

  @NonNull
  public final TextView productRemoveFromTrolley;

  /**
   * Holds a nested binding rather than a view, so the servings views are reached through its own
   * fields.
   */
  @NonNull
  public final ProductServingsBinding productServings;

  /**
   * A ConstraintLayout Barrier positions other views along the edge of the views it references and
   * draws nothing itself, so it holds no content to fill.
   */
  @NonNull
  public final Barrier quantityButtonBarrier;

  /**
   * Takes twenty-one view and binding arguments after the field count, in the order shown.
   */
  protected ProductItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeAvailable, DepositChargeBinding depositCharge, View errorGroupingView,
      ImageView myAlratoPromotionIcon, FlexboxLayout productDetailsLayout,
      View productActionsDivider, TextView productAvailability, TextView productChangeSlot,
      ImageView productFavourite, FrameLayout productFavouriteContainer, ImageView productImage,
      TextView productName, TextView productPrice, TextView productPricePerUnit,
      TextView productPromotionDescription, TextView productQuantity,
      TrolleyQuantityButton productQuantityButton, ConstraintLayout productQuantityLayout,
      TextView productRemoveFromTrolley, ProductServingsBinding productServings,
      Barrier quantityButtonBarrier) {
    // The base constructor records the root and the observed-field count before any field here is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeAvailable = badgeAvailable;
    // Stored as given; unlike the other fields it is @Nullable, so callers must check it before
    // reading its views.
    this.depositCharge = depositCharge;
    this.errorGroupingView = errorGroupingView;
    this.myAlratoPromotionIcon = myAlratoPromotionIcon;
    this.productDetailsLayout = productDetailsLayout;
    this.productActionsDivider = productActionsDivider;
    this.productAvailability = productAvailability;
    this.productChangeSlot = productChangeSlot;
    this.productFavourite = productFavourite;
    this.productFavouriteContainer = productFavouriteContainer;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPricePerUnit = productPricePerUnit;
    this.productPromotionDescription = productPromotionDescription;
    this.productQuantity = productQuantity;
    this.productQuantityButton = productQuantityButton;
    this.productQuantityLayout = productQuantityLayout;
    this.productRemoveFromTrolley = productRemoveFromTrolley;
    this.productServings = productServings;
    this.quantityButtonBarrier = quantityButtonBarrier;
  }
}
