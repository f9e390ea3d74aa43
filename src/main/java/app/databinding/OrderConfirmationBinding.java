/*
 * Gives typed access to the order confirmation screen: a scroll view with a title, a description,
 * an icon card, a done button and an embedded order summary. Only bind creates instances, so the
 * caller inflates the layout first and passes in its root. bind checks the required views one at a
 * time, in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException that names the first absent view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class OrderConfirmationBinding implements ViewBinding {
    /**
     * Not looked up by ID; bind casts the view it is given, so that view must be a
     * ConstraintLayout or a ClassCastException results.
     */
    private final ConstraintLayout root;

    public final AppCompatTextView cardDescription;

    public final ImageView cardIcon;

    public final AppCompatTextView cardSubtitle;

    public final AppCompatTextView cardTitle;

    public final Button doneAction;

    public final AppCompatTextView orderConfirmationDescription;

    public final ScrollView orderConfirmationScrollView;

    /**
     * Holds the nested binding for the included summary layout rather than the bare view, so its
     * own children are reachable through it.
     */
    public final OrderSummaryBinding orderConfirmationSummaryCard;

    public final AppCompatTextView orderConfirmationSummaryTitle;

    /**
     * Private, so the only way to get an instance is bind, which guarantees that every argument
     * was found.
     */
    private OrderConfirmationBinding(ConstraintLayout root, AppCompatTextView cardDescription,
            ImageView cardIcon, AppCompatTextView cardSubtitle, AppCompatTextView cardTitle,
            Button doneAction, AppCompatTextView orderConfirmationDescription,
            ScrollView orderConfirmationScrollView,
            OrderSummaryBinding orderConfirmationSummaryCard,
            AppCompatTextView orderConfirmationSummaryTitle) {
        this.root = root;
        this.cardDescription = cardDescription;
        this.cardIcon = cardIcon;
        this.cardSubtitle = cardSubtitle;
        this.cardTitle = cardTitle;
        this.doneAction = doneAction;
        this.orderConfirmationDescription = orderConfirmationDescription;
        this.orderConfirmationScrollView = orderConfirmationScrollView;
        this.orderConfirmationSummaryCard = orderConfirmationSummaryCard;
        this.orderConfirmationSummaryTitle = orderConfirmationSummaryTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, it names the view that was absent;
        // lookups stop at the first gap, so only one missing ID is reported even when several are
        // absent.
        missingId: {
            id = R.id.card_description;
            AppCompatTextView cardDescription = ViewBindings.findChildViewById(rootView, id);
            if (cardDescription == null) {
                break missingId;
            }

            id = R.id.card_icon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.card_subtitle;
            AppCompatTextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (cardSubtitle == null) {
                break missingId;
            }

            id = R.id.card_title;
            AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.done_action;
            Button doneAction = ViewBindings.findChildViewById(rootView, id);
            if (doneAction == null) {
                break missingId;
            }

            id = R.id.order_confirmation_description;
            AppCompatTextView orderConfirmationDescription = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmationDescription == null) {
                break missingId;
            }

            id = R.id.order_confirmation_scroll_view;
            ScrollView orderConfirmationScrollView = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmationScrollView == null) {
                break missingId;
            }

            id = R.id.order_confirmation_summary_card;
            // Typed as plain View because only its subtree matters here; the next step wraps it in
            // OrderSummaryBinding.
            View orderConfirmationSummaryCard = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmationSummaryCard == null) {
                break missingId;
            }
            // Binding the included layout happens before the summary title is checked, so this
            // nested bind runs even when the title later turns out to be missing.
            OrderSummaryBinding binding_orderConfirmationSummaryCard = OrderSummaryBinding.bind(orderConfirmationSummaryCard);

            id = R.id.order_confirmation_summary_title;
            AppCompatTextView orderConfirmationSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmationSummaryTitle == null) {
                break missingId;
            }

            return new OrderConfirmationBinding((ConstraintLayout) rootView, cardDescription,
                    cardIcon, cardSubtitle, cardTitle, doneAction, orderConfirmationDescription,
                    orderConfirmationScrollView, binding_orderConfirmationSummaryCard,
                    orderConfirmationSummaryTitle);
        }
        // getResourceName turns the numeric ID into its full resource name, which makes the
        // exception message readable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
