/*
 * Holds typed references to every view of a product list item layout for an offer, including four
 * nested bindings for included sub-layouts, plus a bindable ProductOfferState view model.
 * Instances come from the static inflate methods, which pass the layout resource to the library's
 * inflateInternal. A concrete subclass supplies setViewModel and the binding logic. The
 * constructor only stores each reference, and all fields are final, so they stay fixed for the
 * binding's life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.TrolleyQuantityButton;
import com.alrato.groceries.shared.views.trolleybutton.AddToTrolleyBadgeView;

import app.offers4.ProductOfferState;

public abstract class InvalidOfferProductListItemBinding extends ViewDataBinding {
  @NonNull
  public final AddToTrolleyBadgeView addToTrolleyBadge;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier topBarrier;

  /**
   * This is a nested binding object for an included layout, not a plain view; the same holds for
   * titleBinding, infoBinding and quantityBinding.
   */
  @NonNull
  public final DepositChargeBinding priceBinding;

  @NonNull
  public final View separator;

  @NonNull
  public final SingleTextViewBinding titleBinding;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView unavailableText;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final FlexboxLayout tagFlexbox;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LeadTimeBinding infoBinding;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProductServingsBinding quantityBinding;

  @NonNull
  public final TrolleyQuantityButton quantityButton;

  @Bindable
  protected ProductOfferState mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive already found and cast by the caller, and each is stored exactly as given.
   */
  protected InvalidOfferProductListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull AddToTrolleyBadgeView addToTrolleyBadge,
      @NonNull View divider, @NonNull Barrier topBarrier, @NonNull DepositChargeBinding priceBinding,
      @NonNull View separator, @NonNull SingleTextViewBinding titleBinding, @NonNull View spacer,
      @NonNull TextView unavailableText, @NonNull Barrier bottomBarrier,
      @NonNull TextView quantityLabel, @NonNull FlexboxLayout tagFlexbox,
      @NonNull ImageView productImage, @NonNull LeadTimeBinding infoBinding,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView sizeText,
      @NonNull TextView statusText, @NonNull ProductServingsBinding quantityBinding,
      @NonNull TrolleyQuantityButton quantityButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToTrolleyBadge = addToTrolleyBadge;
    this.divider = divider;
    this.topBarrier = topBarrier;
    this.priceBinding = priceBinding;
    this.separator = separator;
    this.titleBinding = titleBinding;
    this.spacer = spacer;
    this.unavailableText = unavailableText;
    this.bottomBarrier = bottomBarrier;
    this.quantityLabel = quantityLabel;
    this.tagFlexbox = tagFlexbox;
    this.productImage = productImage;
    this.infoBinding = infoBinding;
    this.nameText = nameText;
    this.priceText = priceText;
    this.sizeText = sizeText;
    this.statusText = statusText;
    this.quantityBinding = quantityBinding;
    this.quantityButton = quantityButton;
  }

  /**
   * Abstract here; the concrete subclass decides how a new view model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable ProductOfferState viewModel);

  @Nullable
  public ProductOfferState getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InvalidOfferProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvalidOfferProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Deprecated overload that takes the component as a plain Object. inflateInternal inflates the
    // item layout against parent and attaches it only when attachToParent is true.
    return ViewDataBinding.<InvalidOfferProductListItemBinding>inflateInternal(inflater, R.layout.invalid_offer_product_list_item, parent, attachToParent, component);
  }
}
