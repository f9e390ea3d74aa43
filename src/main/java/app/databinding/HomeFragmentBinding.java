/*
 * Looks up the home screen's views by ID in an inflated home_fragment tree and holds them in final
 * fields; most are ComposeView hosts, along with a motion layout, a nested scroll view and a few
 * plain layouts. inflate always inflates without attaching, adds the result to the parent itself
 * when asked, and then hands it to bind. bind checks each required ID in a fixed order inside a
 * labelled block. It either builds the binding from every view or, at the first lookup that
 * returns null, throws a NullPointerException naming that ID. Nothing is tracked after
 * construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

/**
 * Implements ViewBinding, so it has no variables, observers or rebind cycle, and its fields are
 * set once in the constructor.
 */
public final class HomeFragmentBinding implements ViewBinding {

    /**
     * The same object as contentLayout, because bind passes rootView for both.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ComposeView categoriesCarouselView;

    @NonNull
    public final ComposeView christmasAdvertView;

    @NonNull
    public final ComposeView christmasAdvertView2;

    @NonNull
    public final ComposeView christmasAdvertView3;

    @NonNull
    public final LinearLayout colorContainer;

    @NonNull
    public final ComposeView configurableMessageComposeView;

    @NonNull
    public final ComposeView contentCardsCarouselView;

    @NonNull
    public final ComposeView helpMeGetStartedView;

    /**
     * A Space rather than a ComposeView, but bind applies the same missing-ID check to it.
     */
    @NonNull
    public final Space helpMeGetStartedViewTopMargin;

    /**
     * Not looked up by ID: it is the root view itself cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ComposeView homeFeedbackCard;

    @NonNull
    public final ComposeView homeInStoreHeader;

    @NonNull
    public final MotionLayout homeMotionLayout;

    @NonNull
    public final NestedScrollView homeScrollView;

    @NonNull
    public final ComposeView ordersContentView;

    @NonNull
    public final ComposeView productPodCarouselView;

    @NonNull
    public final ComposeView quickActionsView;

    @NonNull
    public final ComposeView recipesContentView;

    @NonNull
    public final ComposeView seasonalBannerView;

    @NonNull
    public final ComposeView signedOutViewCompose;

    @NonNull
    public final ComposeView slotCardContainer;

    @NonNull
    public final ComposeView tooltipComposeView;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private HomeFragmentBinding(
        @NonNull LinearLayout rootView,
        @NonNull ComposeView categoriesCarouselView,
        @NonNull ComposeView christmasAdvertView,
        @NonNull ComposeView christmasAdvertView2,
        @NonNull ComposeView christmasAdvertView3,
        @NonNull LinearLayout colorContainer,
        @NonNull ComposeView configurableMessageComposeView,
        @NonNull ComposeView contentCardsCarouselView,
        @NonNull ComposeView helpMeGetStartedView,
        @NonNull Space helpMeGetStartedViewTopMargin,
        @NonNull LinearLayout contentLayout,
        @NonNull ComposeView homeFeedbackCard,
        @NonNull ComposeView homeInStoreHeader,
        @NonNull MotionLayout homeMotionLayout,
        @NonNull NestedScrollView homeScrollView,
        @NonNull ComposeView ordersContentView,
        @NonNull ComposeView productPodCarouselView,
        @NonNull ComposeView quickActionsView,
        @NonNull ComposeView recipesContentView,
        @NonNull ComposeView seasonalBannerView,
        @NonNull ComposeView signedOutViewCompose,
        @NonNull ComposeView slotCardContainer,
        @NonNull ComposeView tooltipComposeView
    ) {
        this.rootLayout = rootView;
        this.categoriesCarouselView = categoriesCarouselView;
        this.christmasAdvertView = christmasAdvertView;
        this.christmasAdvertView2 = christmasAdvertView2;
        this.christmasAdvertView3 = christmasAdvertView3;
        this.colorContainer = colorContainer;
        this.configurableMessageComposeView = configurableMessageComposeView;
        this.contentCardsCarouselView = contentCardsCarouselView;
        this.helpMeGetStartedView = helpMeGetStartedView;
        this.helpMeGetStartedViewTopMargin = helpMeGetStartedViewTopMargin;
        this.contentLayout = contentLayout;
        this.homeFeedbackCard = homeFeedbackCard;
        this.homeInStoreHeader = homeInStoreHeader;
        this.homeMotionLayout = homeMotionLayout;
        this.homeScrollView = homeScrollView;
        this.ordersContentView = ordersContentView;
        this.productPodCarouselView = productPodCarouselView;
        this.quickActionsView = quickActionsView;
        this.recipesContentView = recipesContentView;
        this.seasonalBannerView = seasonalBannerView;
        this.signedOutViewCompose = signedOutViewCompose;
        this.slotCardContainer = slotCardContainer;
        this.tooltipComposeView = tooltipComposeView;
    }

    /**
     * Returns the root that bind received, with ViewBinding's View return type narrowed to
     * LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shortcut with no parent: the view gets no parent layout params and is left unattached.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false, so the three-argument overload never reaches addView from here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflated with attach false, so the returned View is the layout's own root rather
        // than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is set before each search, so after a break
        // it still names the view that was not found.
        int id;
        // Any missing view breaks out of this block straight to the throw below, so reaching the
        // return means every lookup succeeded.
        missingId: {
            id = R.id.categories_carousel_view;
            // findChildViewById searches the children of rootView and their descendants, so these
            // views may sit at any depth below the root.
            ComposeView categoriesCarouselView = ViewBindings.findChildViewById(rootView, id);
            if (categoriesCarouselView == null) {
                break missingId;
            }

            id = R.id.christmas_advert_view;
            ComposeView christmasAdvertView = ViewBindings.findChildViewById(rootView, id);
            if (christmasAdvertView == null) {
                break missingId;
            }

            id = R.id.christmas_advert_view2;
            ComposeView christmasAdvertView2 = ViewBindings.findChildViewById(rootView, id);
            if (christmasAdvertView2 == null) {
                break missingId;
            }

            id = R.id.christmas_advert_view3;
            ComposeView christmasAdvertView3 = ViewBindings.findChildViewById(rootView, id);
            if (christmasAdvertView3 == null) {
                break missingId;
            }

            id = R.id.color_container;
            LinearLayout colorContainer = ViewBindings.findChildViewById(rootView, id);
            if (colorContainer == null) {
                break missingId;
            }

            id = R.id.configurable_message_compose_view;
            ComposeView configurableMessageComposeView = ViewBindings.findChildViewById(rootView, id);
            if (configurableMessageComposeView == null) {
                break missingId;
            }

            id = R.id.content_cards_carousel_view;
            ComposeView contentCardsCarouselView = ViewBindings.findChildViewById(rootView, id);
            if (contentCardsCarouselView == null) {
                break missingId;
            }

            id = R.id.help_me_get_started_view;
            ComposeView helpMeGetStartedView = ViewBindings.findChildViewById(rootView, id);
            if (helpMeGetStartedView == null) {
                break missingId;
            }

            id = R.id.help_me_get_started_view_top_margin;
            Space helpMeGetStartedViewTopMargin = ViewBindings.findChildViewById(rootView, id);
            if (helpMeGetStartedViewTopMargin == null) {
                break missingId;
            }

            // Taken from the root rather than by ID; a root that is not a LinearLayout throws
            // ClassCastException here, after the first nine lookups have passed.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.home_feedback_card;
            ComposeView homeFeedbackCard = ViewBindings.findChildViewById(rootView, id);
            if (homeFeedbackCard == null) {
                break missingId;
            }

            id = R.id.home_in_store_header;
            ComposeView homeInStoreHeader = ViewBindings.findChildViewById(rootView, id);
            if (homeInStoreHeader == null) {
                break missingId;
            }

            id = R.id.home_motion_layout;
            MotionLayout homeMotionLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeMotionLayout == null) {
                break missingId;
            }

            id = R.id.home_scroll_view;
            NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
            if (homeScrollView == null) {
                break missingId;
            }

            id = R.id.orders_content_view;
            ComposeView ordersContentView = ViewBindings.findChildViewById(rootView, id);
            if (ordersContentView == null) {
                break missingId;
            }

            id = R.id.product_pod_carousel_view;
            ComposeView productPodCarouselView = ViewBindings.findChildViewById(rootView, id);
            if (productPodCarouselView == null) {
                break missingId;
            }

            id = R.id.quick_actions_view;
            ComposeView quickActionsView = ViewBindings.findChildViewById(rootView, id);
            if (quickActionsView == null) {
                break missingId;
            }

            id = R.id.recipes_content_view;
            ComposeView recipesContentView = ViewBindings.findChildViewById(rootView, id);
            if (recipesContentView == null) {
                break missingId;
            }

            id = R.id.seasonal_banner_view;
            ComposeView seasonalBannerView = ViewBindings.findChildViewById(rootView, id);
            if (seasonalBannerView == null) {
                break missingId;
            }

            id = R.id.signed_out_view_compose;
            ComposeView signedOutViewCompose = ViewBindings.findChildViewById(rootView, id);
            if (signedOutViewCompose == null) {
                break missingId;
            }

            id = R.id.slot_card_container;
            ComposeView slotCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (slotCardContainer == null) {
                break missingId;
            }

            id = R.id.tooltip_compose_view;
            ComposeView tooltipComposeView = ViewBindings.findChildViewById(rootView, id);
            if (tooltipComposeView == null) {
                break missingId;
            }

            // rootView and contentLayout are both passed, so one object fills the first and the
            // eleventh constructor arguments.
            return new HomeFragmentBinding((LinearLayout) rootView, categoriesCarouselView,
                christmasAdvertView, christmasAdvertView2, christmasAdvertView3, colorContainer,
                configurableMessageComposeView, contentCardsCarouselView, helpMeGetStartedView,
                helpMeGetStartedViewTopMargin, contentLayout, homeFeedbackCard, homeInStoreHeader,
                homeMotionLayout, homeScrollView, ordersContentView, productPodCarouselView,
                quickActionsView, recipesContentView, seasonalBannerView, signedOutViewCompose,
                slotCardContainer, tooltipComposeView);
        }
        // Turns the numeric ID into its full resource name in package:type/entry form, ending for
        // example in id/home_feedback_card when that lookup failed, so the message says which view
        // is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised for the first missing view only; later IDs in the order are never checked, so
        // supplying one missing view may reveal the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
