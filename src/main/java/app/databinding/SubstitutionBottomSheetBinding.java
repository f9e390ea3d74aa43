/*
 * Abstract data binding for a substitution bottom sheet dialog. The layout is a container with a
 * top row (icon, title, action button and action text), a divider, and a bottom row (icon, title
 * and divider). The constructor stores views already resolved by the concrete subclass. The static
 * inflate methods build the layout through the library with no parent and return the binding the
 * library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class SubstitutionBottomSheetBinding extends ViewDataBinding {

    /**
     * The view parameters are positional, and several share a type: two RelativeLayouts, two
     * ImageViews, three TextViews and two plain Views. A swapped argument therefore compiles but
     * binds the wrong view.
     */
    protected SubstitutionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerLayout, RelativeLayout topRow, ImageView topIcon, TextView topTitle, ImageButton actionButton, TextView actionText, View divider, RelativeLayout bottomRow, ImageView bottomIcon, TextView bottomTitle, View bottomDivider) {
        // The base class is initialised before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.topRow = topRow;
        this.topIcon = topIcon;
        this.topTitle = topTitle;
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.divider = divider;
        this.bottomRow = bottomRow;
        this.bottomIcon = bottomIcon;
        this.bottomTitle = bottomTitle;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RelativeLayout topRow;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final TextView topTitle;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout bottomRow;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final TextView bottomTitle;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public static SubstitutionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static SubstitutionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with a null parent and attachToRoot set to false, so the sheet's root gets no
        // layout params from a parent and is returned unattached.
        return ViewDataBinding.<SubstitutionBottomSheetBinding>inflateInternal(inflater, R.layout.substitution_bottom_sheet_dialog, null, false, component);
    }
}
