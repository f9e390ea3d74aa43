/*
 * Binds the order details screen, rooted at a CoordinatorLayout, to a typed holder of twenty-one
 * public view references. bind looks up twenty child views by id one at a time inside the labeled
 * block and leaves the block at the first missing one; only when all are found does it call the
 * private constructor, passing the root both as rootView and as coordinatorLayout. After a break,
 * id still holds the failing lookup, and its resource name goes into the thrown
 * NullPointerException. No inflate method is provided, so callers inflate the layout themselves
 * and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;

public final class OrderDetailsBinding2 implements ViewBinding {
    /**
     * Private; getRoot is the only way out, typed as CoordinatorLayout so callers need no cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field below is assigned once in the constructor and is non-null for any instance
     * bind returns.
     */
    @NonNull
    public final TextView calendarCtaText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View divider;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final View headerUnderline;

    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not a separate view: bind assigns the root here, so it is the same object getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final View stateHeaderColor;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Stores each argument unchanged; positions follow the field order, so bind's call must list
     * the views in exactly this sequence.
     */
    private OrderDetailsBinding2(
            @NonNull CoordinatorLayout rootView, @NonNull TextView calendarCtaText,
            @NonNull TextView addressText, @NonNull AppBarLayout appBarLayout,
            @NonNull CardView cardContainer, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull TextView dateText, @NonNull View divider, @NonNull ErrorView errorView,
            @NonNull LinearLayout headerContainer, @NonNull TextView headerText,
            @NonNull View headerUnderline, @NonNull ConstraintLayout itemContainer,
            @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
            @NonNull TextView totalText, @NonNull View stateHeaderColor,
            @NonNull ImageView stateIcon, @NonNull TextView stateText,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.calendarCtaText = calendarCtaText;
        this.addressText = addressText;
        this.appBarLayout = appBarLayout;
        this.cardContainer = cardContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.dateText = dateText;
        this.divider = divider;
        this.errorView = errorView;
        this.headerContainer = headerContainer;
        this.headerText = headerText;
        this.headerUnderline = headerUnderline;
        this.itemContainer = itemContainer;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.totalText = totalText;
        this.stateHeaderColor = stateHeaderColor;
        this.stateIcon = stateIcon;
        this.stateText = stateText;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Returns the same CoordinatorLayout that coordinatorLayout holds.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Preconditions: rootView must be a CoordinatorLayout and contain every one of the twenty ids;
     * none is optional, so any absent one aborts the bind.
     */
    @NonNull
    public static OrderDetailsBinding2 bind(@NonNull View rootView) {
        // Updated before each lookup so it names the view being sought when a break leaves the
        // block.
        int id;
        missingId:
        {
            // Example: if calendar_cta is found but order_details_address is not, id equals
            // R.id.order_details_address at the break and the exception message carries that
            // resource's name.
            id = R.id.calendar_cta;
            TextView calendarCta = ViewBindings.findChildViewById(rootView, id);
            if (calendarCta == null) {
                break missingId;
            }

            id = R.id.order_details_address;
            TextView orderDetailsAddress = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsAddress == null) {
                break missingId;
            }

            // The local's declared type fixes findChildViewById's generic return, so a view of
            // another class under this id fails with a ClassCastException here rather than the
            // missing-view exception.
            id = R.id.order_details_app_bar_layout;
            AppBarLayout orderDetailsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsAppBarLayout == null) {
                break missingId;
            }

            // A missing card container stops the search here; the later lookups, including the
            // root cast, do not run.
            id = R.id.order_details_card_container;
            CardView orderDetailsCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsCardContainer == null) {
                break missingId;
            }

            id = R.id.order_details_collapsing_toolbar;
            CollapsingToolbarLayout orderDetailsCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.order_details_date;
            TextView orderDetailsDate = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsDate == null) {
                break missingId;
            }

            id = R.id.order_details_divider;
            View orderDetailsDivider = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsDivider == null) {
                break missingId;
            }

            id = R.id.order_details_error_view;
            ErrorView orderDetailsErrorView = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsErrorView == null) {
                break missingId;
            }

            id = R.id.order_details_header_container;
            LinearLayout orderDetailsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsHeaderContainer == null) {
                break missingId;
            }

            id = R.id.order_details_header_text;
            TextView orderDetailsHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsHeaderText == null) {
                break missingId;
            }

            id = R.id.order_details_header_underline;
            View orderDetailsHeaderUnderline = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsHeaderUnderline == null) {
                break missingId;
            }

            id = R.id.order_details_item_container;
            ConstraintLayout orderDetailsItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsItemContainer == null) {
                break missingId;
            }

            id = R.id.order_details_recycler_view;
            RecyclerView orderDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsRecyclerView == null) {
                break missingId;
            }

            // The cast happens mid-sequence: if the root is not a CoordinatorLayout but the
            // thirteen earlier views exist, a ClassCastException is thrown here before the
            // remaining lookups run.
            CoordinatorLayout orderDetailsContainer = (CoordinatorLayout) rootView;

            // findChildViewById searches rootView's descendants, not rootView itself, so the
            // root's own id is never matched and nesting among the looked-up views does not
            // matter.
            id = R.id.order_details_scroll_view;
            NestedScrollView orderDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsScrollView == null) {
                break missingId;
            }

            id = R.id.order_details_toolbar;
            Toolbar orderDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsToolbar == null) {
                break missingId;
            }

            id = R.id.order_details_total;
            TextView orderDetailsTotal = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsTotal == null) {
                break missingId;
            }

            id = R.id.order_state_header_color;
            View orderStateHeaderColor = ViewBindings.findChildViewById(rootView, id);
            if (orderStateHeaderColor == null) {
                break missingId;
            }

            id = R.id.order_state_icon;
            ImageView orderStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderStateIcon == null) {
                break missingId;
            }

            id = R.id.order_state_text;
            TextView orderStateText = ViewBindings.findChildViewById(rootView, id);
            if (orderStateText == null) {
                break missingId;
            }

            // Last lookup: reaching it means the nineteen earlier ids all resolved.
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Argument order mirrors the constructor; orderDetailsContainer and the first argument
            // are the same root object.
            return new OrderDetailsBinding2((CoordinatorLayout) rootView, calendarCta, orderDetailsAddress, orderDetailsAppBarLayout, orderDetailsCardContainer, orderDetailsCollapsingToolbar, orderDetailsDate, orderDetailsDivider, orderDetailsErrorView, orderDetailsHeaderContainer, orderDetailsHeaderText, orderDetailsHeaderUnderline, orderDetailsItemContainer, orderDetailsRecyclerView, orderDetailsContainer, orderDetailsScrollView, orderDetailsToolbar, orderDetailsTotal, orderStateHeaderColor, orderStateIcon, orderStateText, toolbarTitle);
        }
        // Only reached by a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
