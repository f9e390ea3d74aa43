/*
 * Abstract data-binding holder for the created-account fragment layout. It exposes two card
 * groups: a primary card with title, subtitle, icon, price, description and action button, and a
 * secondary card with its own text, image and button. A subclass supplies every view through the
 * protected constructor. The factories inflate the layout without a parent, so the caller attaches
 * the returned root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class CreatedAccountFragmentBinding extends ViewDataBinding {
    /**
     * Fields from cardView to actionButton make up the primary card group.
     */
    public final CardView cardView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final ImageView iconImageView;
    public final TextView priceTextView;
    public final TextView descriptionTextView;
    public final Button actionButton;
    /**
     * Fields from secondaryCardView to secondaryButton make up the secondary card group.
     */
    public final CardView secondaryCardView;
    public final TextView secondaryTextView;
    public final ImageView secondaryImageView;
    public final Button secondaryButton;

    protected CreatedAccountFragmentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CardView cardView,
            TextView titleTextView,
            TextView subtitleTextView,
            ImageView iconImageView,
            TextView priceTextView,
            TextView descriptionTextView,
            Button actionButton,
            CardView secondaryCardView,
            TextView secondaryTextView,
            ImageView secondaryImageView,
            Button secondaryButton
    ) {
        // The base class takes the root and local field count before the eleven view fields are
        // assigned in declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.iconImageView = iconImageView;
        this.priceTextView = priceTextView;
        this.descriptionTextView = descriptionTextView;
        this.actionButton = actionButton;
        this.secondaryCardView = secondaryCardView;
        this.secondaryTextView = secondaryTextView;
        this.secondaryImageView = secondaryImageView;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public static CreatedAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil; inflateWithComponent allows a different
        // component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatedAccountFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root with no layout parameters
        // from a parent. The caller must add it to a container, for example as a fragment's view.
        return ViewDataBinding.<CreatedAccountFragmentBinding>inflateInternal(inflater, R.layout.created_account_fragment, null, false, component);
    }
}
