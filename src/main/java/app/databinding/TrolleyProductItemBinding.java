/*
 * View binding for a trolley product row rooted in a FrameLayout. inflate creates the row, and
 * bind resolves every child it exposes by id in a fixed order. bind stops at the first absent view
 * and throws a NullPointerException that names it. Three children are included layouts (the
 * deposit charge, the loading placeholder and the servings), and bind wraps each in its own
 * binding as soon as it is found. The finished object only holds references and sets no text,
 * images or visibility, so callers fill the views after bind returns.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.TrolleyQuantityButton;

public final class TrolleyProductItemBinding implements ViewBinding {
    /**
     * The FrameLayout root returned by getRoot. bind casts it from the view it receives rather
     * than looking it up.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up by id under the root, so it is a child of rootView, not the root itself.
     */
    @NonNull
    public final ConstraintLayout contentView;

    /**
     * Binding of the included deposit charge layout, created by DepositChargeBinding.bind on the
     * view with id deposit_charge.
     */
    @NonNull
    public final DepositChargeBinding depositCharge;

    /**
     * Typed only as View, so any widget under grouping_view satisfies its lookup.
     */
    @NonNull
    public final View groupingView;

    /**
     * Holds the binding of the included shimmer placeholder found under id loading_view, not a
     * view.
     */
    @NonNull
    public final ShimmerPlaceholderBinding2 loadingView;

    /**
     * Filled from the view with id my_alrato_promotion_icon, so searching the layout for this
     * field's name will not find it.
     */
    @NonNull
    public final ImageView ralteZoPromotionIcon;

    @NonNull
    public final TextView personalisedCakeProductRemoveFromTrolley;

    /**
     * The lookup requires the view under price_container to be a FlexboxLayout from the Google
     * flexbox library, or a subclass of it.
     */
    @NonNull
    public final FlexboxLayout priceContainer;

    @NonNull
    public final TextView productAvailability;

    @NonNull
    public final ImageView productFavourite;

    @NonNull
    public final FrameLayout productFavouriteContainer;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productNoteText;

    @NonNull
    public final TextView productPersonalise;

    @NonNull
    public final TextView productPricePerUnit;

    @NonNull
    public final TextView productPromotionDescription;

    /**
     * The one data binding among the fields, created through ProductServingsBinding.bind with the
     * default component.
     */
    @NonNull
    public final ProductServingsBinding productServings;

    /**
     * Also typed as View, so its lookup can fail only by absence, never by class.
     */
    @NonNull
    public final View productSubstitutionDivider;

    @NonNull
    public final TextView productSubstitutionText;

    @NonNull
    public final TrolleyQuantityButton productTrolleyButton;

    /**
     * The Barrier, Space and Group fields are layout helpers, yet bind requires each of them
     * exactly like a visible view.
     */
    @NonNull
    public final Barrier quantityButtonBarrier;

    @NonNull
    public final Space quantitySpacer;

    /**
     * A ConstraintLayout Group sets visibility on the views it references, so changing its
     * visibility changes them together.
     */
    @NonNull
    public final Group shopperNoteGroup;

    @NonNull
    public final TextView trolleyItemPrice;

    @NonNull
    public final Barrier trolleyItemPriceBarrier;

    @NonNull
    public final TextView trolleyPersonalisedProductQuantity;

    @NonNull
    public final Space trolleyPromotionSpace;

    /**
     * Only stores the arguments. bind is the only caller in this class and passes them in this
     * parameter order, so adding a view means changing both.
     */
    private TrolleyProductItemBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentView, @NonNull DepositChargeBinding depositCharge,
            @NonNull View groupingView, @NonNull ShimmerPlaceholderBinding2 loadingView,
            @NonNull ImageView ralteZoPromotionIcon,
            @NonNull TextView personalisedCakeProductRemoveFromTrolley,
            @NonNull FlexboxLayout priceContainer, @NonNull TextView productAvailability,
            @NonNull ImageView productFavourite,
            @NonNull FrameLayout productFavouriteContainer, @NonNull ImageView productImage,
            @NonNull TextView productName, @NonNull TextView productNoteText,
            @NonNull TextView productPersonalise, @NonNull TextView productPricePerUnit,
            @NonNull TextView productPromotionDescription,
            @NonNull ProductServingsBinding productServings,
            @NonNull View productSubstitutionDivider, @NonNull TextView productSubstitutionText,
            @NonNull TrolleyQuantityButton productTrolleyButton,
            @NonNull Barrier quantityButtonBarrier, @NonNull Space quantitySpacer,
            @NonNull Group shopperNoteGroup, @NonNull TextView trolleyItemPrice,
            @NonNull Barrier trolleyItemPriceBarrier,
            @NonNull TextView trolleyPersonalisedProductQuantity,
            @NonNull Space trolleyPromotionSpace) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.depositCharge = depositCharge;
        this.groupingView = groupingView;
        this.loadingView = loadingView;
        this.ralteZoPromotionIcon = ralteZoPromotionIcon;
        this.personalisedCakeProductRemoveFromTrolley = personalisedCakeProductRemoveFromTrolley;
        this.priceContainer = priceContainer;
        this.productAvailability = productAvailability;
        this.productFavourite = productFavourite;
        this.productFavouriteContainer = productFavouriteContainer;
        this.productImage = productImage;
        this.productName = productName;
        this.productNoteText = productNoteText;
        this.productPersonalise = productPersonalise;
        this.productPricePerUnit = productPricePerUnit;
        this.productPromotionDescription = productPromotionDescription;
        this.productServings = productServings;
        this.productSubstitutionDivider = productSubstitutionDivider;
        this.productSubstitutionText = productSubstitutionText;
        this.productTrolleyButton = productTrolleyButton;
        this.quantityButtonBarrier = quantityButtonBarrier;
        this.quantitySpacer = quantitySpacer;
        this.shopperNoteGroup = shopperNoteGroup;
        this.trolleyItemPrice = trolleyItemPrice;
        this.trolleyItemPriceBarrier = trolleyItemPriceBarrier;
        this.trolleyPersonalisedProductQuantity = trolleyPersonalisedProductQuantity;
        this.trolleyPromotionSpace = trolleyPromotionSpace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root, the same object bind received.
        return rootView;
    }

    @NonNull
    public static TrolleyProductItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row root rather than the parent; the
        // addView below attaches it only on request.
        View root = inflater.inflate(R.layout.trolley_adapter_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All id checks happen in bind, so an absent view makes inflate fail as well.
        return bind(root);
    }

    @NonNull
    public static TrolleyProductItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // Each lookup assigns id first, so on a break the message names the first absent view in
        // this order. For example, if product_image is absent but every earlier view exists, the
        // block exits with id equal to R.id.product_image.
        missingId: {
            id = R.id.content_view;
            // The variable's type fixes the inferred result type, so a view found under this id
            // with a different class throws ClassCastException rather than the missing-view error.
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.deposit_charge;
            View depositCharge = ViewBindings.findChildViewById(rootView, id);
            if (depositCharge == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. Any exception it throws leaves
            // this method at once, and the later views are not checked.
            DepositChargeBinding binding_depositCharge = DepositChargeBinding.bind(depositCharge);

            id = R.id.grouping_view;
            View groupingView = ViewBindings.findChildViewById(rootView, id);
            if (groupingView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Only the nested binding is kept; the raw loadingView is used just to create it.
            ShimmerPlaceholderBinding2 binding_loadingView =
                    ShimmerPlaceholderBinding2.bind(loadingView);

            id = R.id.my_alrato_promotion_icon;
            ImageView ralteZoPromotionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ralteZoPromotionIcon == null) {
                break missingId;
            }

            id = R.id.personalised_cake_product_remove_from_trolley;
            TextView personalisedCakeProductRemoveFromTrolley =
                    ViewBindings.findChildViewById(rootView, id);
            if (personalisedCakeProductRemoveFromTrolley == null) {
                break missingId;
            }

            id = R.id.price_container;
            FlexboxLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            id = R.id.product_availability;
            TextView productAvailability = ViewBindings.findChildViewById(rootView, id);
            if (productAvailability == null) {
                break missingId;
            }

            id = R.id.product_favourite;
            ImageView productFavourite = ViewBindings.findChildViewById(rootView, id);
            if (productFavourite == null) {
                break missingId;
            }

            id = R.id.product_favourite_container;
            FrameLayout productFavouriteContainer = ViewBindings.findChildViewById(rootView, id);
            if (productFavouriteContainer == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.product_note_text;
            TextView productNoteText = ViewBindings.findChildViewById(rootView, id);
            if (productNoteText == null) {
                break missingId;
            }

            id = R.id.product_personalise;
            TextView productPersonalise = ViewBindings.findChildViewById(rootView, id);
            if (productPersonalise == null) {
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
            View productServings = ViewBindings.findChildViewById(rootView, id);
            if (productServings == null) {
                break missingId;
            }
            // Uses the default data binding component and returns a ProductServingsBinding through
            // that method's cast.
            ProductServingsBinding binding_productServings =
                    ProductServingsBinding.bind(productServings);

            id = R.id.product_substitution_divider;
            View productSubstitutionDivider = ViewBindings.findChildViewById(rootView, id);
            if (productSubstitutionDivider == null) {
                break missingId;
            }

            id = R.id.product_substitution_text;
            TextView productSubstitutionText = ViewBindings.findChildViewById(rootView, id);
            if (productSubstitutionText == null) {
                break missingId;
            }

            id = R.id.product_trolley_button;
            // TrolleyQuantityButton is an app view class; the view under product_trolley_button
            // must be that class or a subclass, or the assignment throws.
            TrolleyQuantityButton productTrolleyButton = ViewBindings.findChildViewById(rootView, id);
            if (productTrolleyButton == null) {
                break missingId;
            }

            id = R.id.quantity_button_barrier;
            Barrier quantityButtonBarrier = ViewBindings.findChildViewById(rootView, id);
            if (quantityButtonBarrier == null) {
                break missingId;
            }

            id = R.id.quantity_spacer;
            // A Space draws nothing, yet bind still fails here if it is absent.
            Space quantitySpacer = ViewBindings.findChildViewById(rootView, id);
            if (quantitySpacer == null) {
                break missingId;
            }

            id = R.id.shopper_note_group;
            Group shopperNoteGroup = ViewBindings.findChildViewById(rootView, id);
            if (shopperNoteGroup == null) {
                break missingId;
            }

            id = R.id.trolley_item_price;
            TextView trolleyItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (trolleyItemPrice == null) {
                break missingId;
            }

            id = R.id.trolley_item_price_barrier;
            Barrier trolleyItemPriceBarrier = ViewBindings.findChildViewById(rootView, id);
            if (trolleyItemPriceBarrier == null) {
                break missingId;
            }

            id = R.id.trolley_personalised_product_quantity;
            TextView trolleyPersonalisedProductQuantity =
                    ViewBindings.findChildViewById(rootView, id);
            if (trolleyPersonalisedProductQuantity == null) {
                break missingId;
            }

            id = R.id.trolley_promotion_space;
            Space trolleyPromotionSpace = ViewBindings.findChildViewById(rootView, id);
            if (trolleyPromotionSpace == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list. Many arguments share a
            // type, so a swap would still compile and wire the wrong view to a field.
            return new TrolleyProductItemBinding((FrameLayout) rootView, contentView,
                    binding_depositCharge, groupingView, binding_loadingView, ralteZoPromotionIcon,
                    personalisedCakeProductRemoveFromTrolley, priceContainer, productAvailability,
                    productFavourite, productFavouriteContainer, productImage, productName,
                    productNoteText, productPersonalise, productPricePerUnit,
                    productPromotionDescription, binding_productServings,
                    productSubstitutionDivider, productSubstitutionText, productTrolleyButton,
                    quantityButtonBarrier, quantitySpacer, shopperNoteGroup, trolleyItemPrice,
                    trolleyItemPriceBarrier, trolleyPersonalisedProductQuantity,
                    trolleyPromotionSpace);
        }
        // Reached only by a break, so id holds a lookup that returned null; getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
