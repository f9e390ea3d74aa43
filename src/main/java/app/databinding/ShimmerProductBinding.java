/*
 * Gives typed access to a shimmer placeholder layout for a product. bind finds seven child views
 * by id and wraps them with the ShimmerFrameLayout root. If any child is absent, it throws an
 * exception carrying that view's resource name. There is no inflate method here, so the caller
 * must inflate the layout and pass its root to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alrato.groceries.R;

public final class ShimmerProductBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed root to ShimmerFrameLayout before storing it
     * here.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Each child is held as a plain View, so callers get only View behaviour such as size and
     * visibility.
     */
    @NonNull
    public final View addButton;

    @NonNull
    public final View favouriteButton;

    @NonNull
    public final View image;

    @NonNull
    public final View infoMedium;

    @NonNull
    public final View infoSmall;

    @NonNull
    public final View quantity;

    @NonNull
    public final View title;

    private ShimmerProductBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View addButton,
            @NonNull View favouriteButton, @NonNull View image, @NonNull View infoMedium,
            @NonNull View infoSmall, @NonNull View quantity, @NonNull View title) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.favouriteButton = favouriteButton;
        this.image = image;
        this.infoMedium = infoMedium;
        this.infoSmall = infoSmall;
        this.quantity = quantity;
        this.title = title;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerProductBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // A labelled block. Any null lookup breaks to the exception below, and a complete set
        // returns from inside.
        missingId: {
            id = R.id.add_button;
            View addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.favourite_button;
            View favouriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favouriteButton == null) {
                break missingId;
            }

            // The id constant is read from a library's R class rather than the app's.
            // findChildViewById compares only the integer, so the lookup matches whenever that
            // constant equals the layout's image id.
            id = com.igreenwood.loupe.R.id.image;
            View image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.info_medium;
            View infoMedium = ViewBindings.findChildViewById(rootView, id);
            if (infoMedium == null) {
                break missingId;
            }

            id = R.id.info_small;
            View infoSmall = ViewBindings.findChildViewById(rootView, id);
            if (infoSmall == null) {
                break missingId;
            }

            id = R.id.quantity;
            View quantity = ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            // Resolved from the same library R class as image, with the same integer-only
            // matching.
            id = com.igreenwood.loupe.R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ShimmerFrameLayout. Any other root type
            // throws ClassCastException here.
            return new ShimmerProductBinding((ShimmerFrameLayout) rootView, addButton, favouriteButton,
                    image, infoMedium, infoSmall, quantity, title);
        }
        // id holds the id that failed. For example, without the quantity view the message carries
        // the full resource name of quantity.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
