/*
 * Declares the typed data-binding handle for an address row: four child views held as final public
 * fields, plus static inflate methods. Both inflate overloads end in inflateInternal with
 * address_list_item. The three-argument form supplies the default DataBindingComponent. The
 * concrete subclass in this package fills the fields in its constructor, so callers use them
 * instead of looking views up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for address_list_item: one full address row with its owner, address text, primary
 * marker and slot-type icon. No variables: SelectAddressViewHolder sets the views itself.
 */
public abstract class AddressListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView fullAddress;

    @NonNull
    public final TextView pickAddressOwner;

    @NonNull
    public final View primaryMarker;

    @NonNull
    public final ImageView slotIcon;

    /**
     * _localFieldCount is how many observable fields the base tracks for change callbacks. The
     * subclass passes 0 because nothing is observed.
     */
    protected AddressListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView fullAddress,
            TextView pickAddressOwner,
            View primaryMarker,
            ImageView slotIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullAddress = fullAddress;
        this.pickAddressOwner = pickAddressOwner;
        this.primaryMarker = primaryMarker;
        this.slotIcon = slotIcon;
    }

    @NonNull
    public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root. The result is the binding the
        // library creates for this layout.
        return ViewDataBinding.<AddressListItemBinding>inflateInternal(inflater, R.layout.address_list_item, root, attachToRoot, component);
    }
}
