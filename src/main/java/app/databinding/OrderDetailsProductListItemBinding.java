/*
 * Declares the views of one product row in the order details list: image, name, price, price per
 * unit, quantity, promotion icon and text, a note area, two barriers and a spacer. It also holds
 * bindings for the included lead-time and servings layouts. Three nested bindings are nullable
 * because the implementation only creates them when their views exist in the inflated layout.
 * Instances come from inflate, which lets the data binding runtime build the subclass for the list
 * item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class OrderDetailsProductListItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Null when the deposit charge view is absent from the inflated layout.
   */
  @Nullable
  public final DepositChargeBinding depositCharge;

  /**
   * Binding of an included layout; the implementation observes it for changes.
   */
  @NonNull
  public final LeadTimeBinding productLeadTime;

  /**
   * Null when the loading view is absent; otherwise wraps that view in a shimmer image binding.
   */
  @Nullable
  public final ShimmerImageBinding loadingView;

  @NonNull
  public final ImageView promotionIcon;

  @NonNull
  public final Barrier noteBarrier;

  @NonNull
  public final FrameLayout noteContainer;

  @NonNull
  public final TextView noteLabel;

  /**
   * Null when the personalised label view is absent.
   */
  @Nullable
  public final TextViewBinding2 personalisedLabel;

  @NonNull
  public final TextView pricePerUnit;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView promotionDescription;

  @NonNull
  public final TextView productQuantity;

  /**
   * Binding of an included layout, observed the same way as productLeadTime.
   */
  @NonNull
  public final ProductServingsBinding productServings;

  @NonNull
  public final Barrier quantityBarrier;

  @NonNull
  public final Space quantitySpacing;

  protected OrderDetailsProductListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, DepositChargeBinding depositCharge,
      LeadTimeBinding productLeadTime, ShimmerImageBinding loadingView, ImageView promotionIcon,
      Barrier noteBarrier, FrameLayout noteContainer, TextView noteLabel,
      TextViewBinding2 personalisedLabel, TextView pricePerUnit, ImageView productImage,
      TextView productName, TextView productPrice, TextView promotionDescription,
      TextView productQuantity, ProductServingsBinding productServings, Barrier quantityBarrier,
      Space quantitySpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.depositCharge = depositCharge;
    this.productLeadTime = productLeadTime;
    this.loadingView = loadingView;
    this.promotionIcon = promotionIcon;
    this.noteBarrier = noteBarrier;
    this.noteContainer = noteContainer;
    this.noteLabel = noteLabel;
    this.personalisedLabel = personalisedLabel;
    this.pricePerUnit = pricePerUnit;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.promotionDescription = promotionDescription;
    this.productQuantity = productQuantity;
    this.productServings = productServings;
    this.quantityBarrier = quantityBarrier;
    this.quantitySpacing = quantitySpacing;
  }

  @NonNull
  public static OrderDetailsProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static OrderDetailsProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, a non-null parent still supplies layout params for the row root,
    // but the row is not added to it.
    return ViewDataBinding.<OrderDetailsProductListItemBinding>inflateInternal(inflater, R.layout.order_details_product_list_item, parent, attachToParent, component);
  }
}
