/*
 * Binds an order confirmation layout rooted in a ConstraintLayout to typed fields. It offers only
 * bind, so the layout must already be inflated by the caller. bind looks up nine children in a
 * fixed order. Three of them are included layouts, each wrapped in its own binding
 * (CalendarCardBinding, OrderSummaryBinding, OrderTotalsBinding) as soon as it is found. The first
 * missing id stops the walk with a NullPointerException that names it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class OrderConfirmationBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final ComposeView notificationCard;

    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * Holds the binding for the included header card, not the card view itself; the card's
     * children are reached through its fields.
     */
    @NonNull
    public final CalendarCardBinding headerCard;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final OrderSummaryBinding summaryCard;

    @NonNull
    public final AppCompatTextView summaryTitle;

    @NonNull
    public final OrderTotalsBinding totalsCard;

    @NonNull
    public final AppCompatTextView totalsTitle;

    private OrderConfirmationBinding2(@NonNull ConstraintLayout rootView, @NonNull Button doneButton,
                                        @NonNull ComposeView notificationCard, @NonNull AppCompatTextView descriptionText,
                                        @NonNull CalendarCardBinding headerCard, @NonNull ScrollView scrollView,
                                        @NonNull OrderSummaryBinding summaryCard,
                                        @NonNull AppCompatTextView summaryTitle,
                                        @NonNull OrderTotalsBinding totalsCard,
                                        @NonNull AppCompatTextView totalsTitle) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.notificationCard = notificationCard;
        this.descriptionText = descriptionText;
        this.headerCard = headerCard;
        this.scrollView = scrollView;
        this.summaryCard = summaryCard;
        this.summaryTitle = summaryTitle;
        this.totalsCard = totalsCard;
        this.totalsTitle = totalsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderConfirmationBinding2 bind(@NonNull View rootView) {
        // Tracks the id being looked up so the message after a break names the missing view.
        int id;
        missingId: {
            id = R.id.done_action;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.notification_opt_in_card;
            ComposeView notificationCard = ViewBindings.findChildViewById(rootView, id);
            if (notificationCard == null) {
                break missingId;
            }

            id = R.id.order_confirmation_description;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.order_confirmation_header_card;
            // Found as a plain View because it is the root of an included layout; its typed
            // binding is built from it on the next step.
            View headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }
            // If CalendarCardBinding.bind throws, the exception leaves this method at this point
            // and the later lookups never run. The same holds for the summary and totals cards
            // below.
            CalendarCardBinding binding_headerCard = CalendarCardBinding.bind(headerCard);

            id = R.id.order_confirmation_scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.order_confirmation_summary_card;
            View summaryCard = ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }
            OrderSummaryBinding binding_summaryCard = OrderSummaryBinding.bind(summaryCard);

            id = R.id.order_confirmation_summary_title;
            AppCompatTextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (summaryTitle == null) {
                break missingId;
            }

            id = R.id.order_confirmation_totals_card;
            View totalsCard = ViewBindings.findChildViewById(rootView, id);
            if (totalsCard == null) {
                break missingId;
            }
            OrderTotalsBinding binding_totalsCard = OrderTotalsBinding.bind(totalsCard);

            id = R.id.order_confirmation_totals_title;
            AppCompatTextView totalsTitle = ViewBindings.findChildViewById(rootView, id);
            if (totalsTitle == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new OrderConfirmationBinding2((ConstraintLayout) rootView, doneButton,
                    notificationCard, descriptionText, binding_headerCard, scrollView,
                    binding_summaryCard, summaryTitle, binding_totalsCard, totalsTitle);
        }
        // Reached only through a break; getResourceName turns the last id tried into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
