/*
 * Declares the view fields shared by bindings of the invalid_offers_bottom_sheet layout, plus the
 * factory that inflates it. A concrete subclass passes the views to the constructor, which assigns
 * each final field once. inflate builds the tree through the data binding library with no parent
 * and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;

public abstract class IxteZaBottomSheetBinding extends ViewDataBinding {
    public final ImageButton closeButton;

    public final ConstraintLayout container;

    public final View divider;

    public final TextView messageText;

    public final RecyclerView offersList;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final LinearLayout sortList;

    public final Toolbar toolbar;

    public final TextView titleText;

    /**
     * localFieldCount is the number of observable slots the subclass will track; every view
     * argument is stored as given, with no null checks.
     */
    protected IxteZaBottomSheetBinding(Object bindingComponent,
            View root, int localFieldCount, ConstraintLayout container,
            LinearLayout sortList, Button primaryButton, ImageButton closeButton,
            Button secondaryButton, TextView messageText, View divider,
            RecyclerView offersList, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.sortList = sortList;
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
        this.divider = divider;
        this.offersList = offersList;
        this.toolbar = toolbar;
        this.titleText = titleText;
}
    public static IxteZaBottomSheetBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument overload with the library's default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IxteZaBottomSheetBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must place the root
        // view in a container or dialog itself.
        return ((IxteZaBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invalid_offers_bottom_sheet
            , null, false, component));
    }
}
