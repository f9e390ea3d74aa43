/*
 * Abstract data-binding holder for one postcode address row, with static inflate methods that
 * build the concrete binding from the row's layout resource. A subclass passes the views it finds
 * to the protected constructor, which keeps them in public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for postcode_address_list_item: one address row with its marker, icon, postcode and separator.
 */
public abstract class PostcodeAddressListItemBinding extends ViewDataBinding {
    @NonNull
    public final View addressItemSeparator;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView pickAddressPostcode;

    @NonNull
    public final View pickAddressPrimaryMarker;

    @NonNull
    public final ImageView pickSlotAddressIcon;

    protected PostcodeAddressListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View addressItemSeparator,
            ConstraintLayout container,
            TextView pickAddressPostcode,
            View pickAddressPrimaryMarker,
            ImageView pickSlotAddressIcon) {
        // The ViewDataBinding constructor records the root and the number of observed local
        // fields, and the view fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressItemSeparator = addressItemSeparator;
        this.container = container;
        this.pickAddressPostcode = pickAddressPostcode;
        this.pickAddressPrimaryMarker = pickAddressPrimaryMarker;
        this.pickSlotAddressIcon = pickSlotAddressIcon;
    }

    @NonNull
    public static PostcodeAddressListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless the
        // app has set one, so callers need not supply a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PostcodeAddressListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the row layout, attaches it to root only when attachToRoot is
        // true, and returns the binding registered for that layout. The component is typed as
        // Object and is handed on as given.
        return ViewDataBinding.<PostcodeAddressListItemBinding>inflateInternal(inflater, R.layout.postcode_address_list_item, root, attachToRoot, component);
    }
}
