/*
 * Holds typed references to each view of a product row inflated from
 * R.layout.shop_from_this_order_view_model_product under a FrameLayout root: image, name, price
 * texts, badges, a trolley quantity control, a view similar button and several included layouts
 * wrapped in their own bindings. inflate builds the tree detached, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up all 22 children by id in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws, naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.TrolleyQuantityButton;
import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.groceries.shared.views.trolleybutton.AddToTrolleyBadgeView;

public final class SyteLorProductBinding implements ViewBinding {
   /**
    * Private and final; callers reach the root only through getRoot.
    */
   private final FrameLayout rootView;

   public final AddToTrolleyBadgeView addToTrolleyBadge;

   public final View addToTrolleyBadgeOverlay;

   public final InformationView conflictMessageView;

   public final ConstraintLayout contentWrapper;

   /**
    * Fields of binding type hold included layouts; the binding wraps the include's root and its
    * own children.
    */
   public final DepositChargeBinding depositCharge;

   public final SingleTextViewBinding entertainingBadge;

   public final ImageView favouriteIcon;

   public final TextView leadTime;

   public final ShimmerProductBinding loadingView;

   public final ImageView ralteZoPromotionIcon;

   public final TextView name;

   public final TextView orderQuantity;

   public final TextViewBinding2 personaliseLabel;

   public final TextView price;

   public final FlexboxLayout priceContainer;

   public final TextView priceQualifier;

   public final ImageView productImage;

   public final TextView promotionDescription;

   /**
    * A Barrier draws nothing, but it is still a required lookup, so bind throws if its id is
    * absent.
    */
   public final Barrier quantityButtonsBarrier;

   public final TextView servings;

   public final TrolleyQuantityButton trolleyQuantity;

   public final Button viewSimilar;

   /**
    * The constructor is private, so bind is the only way to get an instance, and bind passes it
    * only non-null references.
    */
   private SyteLorProductBinding(FrameLayout rootView, AddToTrolleyBadgeView addToTrolleyBadge,
       View addToTrolleyBadgeOverlay, InformationView conflictMessageView, ConstraintLayout contentWrapper,
       DepositChargeBinding depositCharge, SingleTextViewBinding entertainingBadge,
       ImageView favouriteIcon, TextView leadTime, ShimmerProductBinding loadingView,
       ImageView ralteZoPromotionIcon, TextView name, TextView orderQuantity,
       TextViewBinding2 personaliseLabel, TextView price, FlexboxLayout priceContainer,
       TextView priceQualifier, ImageView productImage, TextView promotionDescription,
       Barrier quantityButtonsBarrier, TextView servings, TrolleyQuantityButton trolleyQuantity,
       Button viewSimilar) {
      this.rootView = rootView;
      this.addToTrolleyBadge = addToTrolleyBadge;
      this.addToTrolleyBadgeOverlay = addToTrolleyBadgeOverlay;
      this.conflictMessageView = conflictMessageView;
      this.contentWrapper = contentWrapper;
      this.depositCharge = depositCharge;
      this.entertainingBadge = entertainingBadge;
      this.favouriteIcon = favouriteIcon;
      this.leadTime = leadTime;
      this.loadingView = loadingView;
      this.ralteZoPromotionIcon = ralteZoPromotionIcon;
      this.name = name;
      this.orderQuantity = orderQuantity;
      this.personaliseLabel = personaliseLabel;
      this.price = price;
      this.priceContainer = priceContainer;
      this.priceQualifier = priceQualifier;
      this.productImage = productImage;
      this.promotionDescription = promotionDescription;
      this.quantityButtonsBarrier = quantityButtonsBarrier;
      this.servings = servings;
      this.trolleyQuantity = trolleyQuantity;
      this.viewSimilar = viewSimilar;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   public static SyteLorProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // Inflates detached so the returned view is the FrameLayout root, not the parent; when
      // attachToParent is true the parent must be non-null or addView throws.
      View root = inflater.inflate(R.layout.shop_from_this_order_view_model_product, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static SyteLorProductBinding bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      // id is reassigned before each lookup, so when a break leaves the block it names the view
      // that was not found.
      missingId: {
         id = R.id.add_to_trolley_badge;
         // The lookup result is cast to the declared type at this assignment, so a view of another
         // type under this id throws ClassCastException here.
         AddToTrolleyBadgeView addToTrolleyBadge = ViewBindings.findChildViewById(rootView, id);
         if (addToTrolleyBadge == null) {
            break missingId;
         }

         id = R.id.add_to_trolley_badge_overlay;
         View addToTrolleyBadgeOverlay = ViewBindings.findChildViewById(rootView, id);
         if (addToTrolleyBadgeOverlay == null) {
            break missingId;
         }

         id = R.id.conflict_message_view;
         InformationView conflictMessageView = ViewBindings.findChildViewById(rootView, id);
         if (conflictMessageView == null) {
            break missingId;
         }

         id = R.id.content_wrapper;
         ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
         if (contentWrapper == null) {
            break missingId;
         }

         id = R.id.deposit_charge;
         // Included layouts are first found as a plain View and null-checked, then wrapped; the
         // nested bind may throw for its own missing children.
         View depositCharge = ViewBindings.findChildViewById(rootView, id);
         if (depositCharge == null) {
            break missingId;
         }
         DepositChargeBinding binding_depositCharge = DepositChargeBinding.bind(depositCharge);

         id = R.id.entertaining_badge;
         View entertainingBadge = ViewBindings.findChildViewById(rootView, id);
         if (entertainingBadge == null) {
            break missingId;
         }
         // Same include pattern: look up, null-check, then wrap in its own binding.
         SingleTextViewBinding binding_entertainingBadge = SingleTextViewBinding.bind(entertainingBadge);

         id = R.id.favourite_icon;
         ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
         if (favouriteIcon == null) {
            break missingId;
         }

         id = R.id.lead_time;
         TextView leadTime = ViewBindings.findChildViewById(rootView, id);
         if (leadTime == null) {
            break missingId;
         }

         id = R.id.loading_view;
         View loadingView = ViewBindings.findChildViewById(rootView, id);
         if (loadingView == null) {
            break missingId;
         }
         // The loading placeholder is an include too and gets its own binding.
         ShimmerProductBinding binding_loadingView = ShimmerProductBinding.bind(loadingView);

         // The field name does not follow this id name, so searching by id will not find the
         // field.
         id = R.id.my_alrato_promotion_icon;
         ImageView ralteZoPromotionIcon = ViewBindings.findChildViewById(rootView, id);
         if (ralteZoPromotionIcon == null) {
            break missingId;
         }

         id = R.id.name;
         TextView name = ViewBindings.findChildViewById(rootView, id);
         if (name == null) {
            break missingId;
         }

         id = R.id.order_quantity;
         TextView orderQuantity = ViewBindings.findChildViewById(rootView, id);
         if (orderQuantity == null) {
            break missingId;
         }

         id = R.id.personalise_label;
         View personaliseLabel = ViewBindings.findChildViewById(rootView, id);
         if (personaliseLabel == null) {
            break missingId;
         }
         // Another include: the label is reached through its binding, not as a bare view.
         TextViewBinding2 binding_personaliseLabel = TextViewBinding2.bind(personaliseLabel);

         id = R.id.price;
         TextView price = ViewBindings.findChildViewById(rootView, id);
         if (price == null) {
            break missingId;
         }

         id = R.id.price_container;
         FlexboxLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
         if (priceContainer == null) {
            break missingId;
         }

         id = R.id.price_qualifier;
         TextView priceQualifier = ViewBindings.findChildViewById(rootView, id);
         if (priceQualifier == null) {
            break missingId;
         }

         id = R.id.product_image;
         ImageView productImage = ViewBindings.findChildViewById(rootView, id);
         if (productImage == null) {
            break missingId;
         }

         id = R.id.promotion_description;
         TextView promotionDescription = ViewBindings.findChildViewById(rootView, id);
         if (promotionDescription == null) {
            break missingId;
         }

         // Lookups run in field order, so when several views are missing only the first one in
         // this order is reported.
         id = R.id.quantity_buttons_barrier;
         Barrier quantityButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
         if (quantityButtonsBarrier == null) {
            break missingId;
         }

         id = R.id.servings;
         TextView servings = ViewBindings.findChildViewById(rootView, id);
         if (servings == null) {
            break missingId;
         }

         id = R.id.trolley_quantity;
         TrolleyQuantityButton trolleyQuantity = ViewBindings.findChildViewById(rootView, id);
         if (trolleyQuantity == null) {
            break missingId;
         }

         id = R.id.view_similar;
         Button viewSimilar = ViewBindings.findChildViewById(rootView, id);
         if (viewSimilar == null) {
            break missingId;
         }

         // The layout root must be a FrameLayout or this cast throws; includes are passed as their
         // bindings, not as the raw views found above.
         return new SyteLorProductBinding((FrameLayout) rootView, addToTrolleyBadge,
             addToTrolleyBadgeOverlay, conflictMessageView, contentWrapper, binding_depositCharge,
             binding_entertainingBadge, favouriteIcon, leadTime, binding_loadingView,
             ralteZoPromotionIcon, name, orderQuantity, binding_personaliseLabel, price,
             priceContainer, priceQualifier, productImage, promotionDescription,
             quantityButtonsBarrier, servings, trolleyQuantity, viewSimilar);
      }
      // Reached only by a break; the message carries the resource name rather than the numeric id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
