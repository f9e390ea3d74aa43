/*
 * Declares the abstract data-binding base for the booked-slot card layout: it exposes each
 * laid-out view as a public final field and holds one bindable BookedSlot value. A concrete
 * subclass supplies the views through the protected constructor and is expected to read bookedSlot
 * when it applies bindings; this class defines no inflate, bind or set logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class BookedSlotCardBinding extends ViewDataBinding {

    // variables

    @Bindable
    protected BookedSlot bookedSlot;

    // Views
    public final TextView timeText;
    public final ButtonWithProgressBar actionButton;
    public final LinearLayout detailsContainer;
    public final Button secondaryButton;
    public final TextView statusText;
    public final Guideline leftGuideline;
    public final Guideline centerGuideline;
    public final Guideline rightGuideline;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView addressText;
    public final ConstraintLayout contentLayout;
    public final View divider;

    /**
     * Passes the component, root and localFieldCount straight to ViewDataBinding, then stores each
     * view unchanged, so a subclass must pass the views in exactly this parameter order.
     */
    protected BookedSlotCardBinding(
            Object bindingComponent, View root, int localFieldCount, TextView timeText,
            ButtonWithProgressBar actionButton, LinearLayout detailsContainer,
            Button secondaryButton, TextView statusText, Guideline leftGuideline,
            Guideline centerGuideline, Guideline rightGuideline, TextView priceText,
            TextView dateText, TextView addressText, ConstraintLayout contentLayout,
            View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.actionButton = actionButton;
        this.detailsContainer = detailsContainer;
        this.secondaryButton = secondaryButton;
        this.statusText = statusText;
        this.leftGuideline = leftGuideline;
        this.centerGuideline = centerGuideline;
        this.rightGuideline = rightGuideline;
        this.priceText = priceText;
        this.dateText = dateText;
        this.addressText = addressText;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

}
