/*
 * Declares the single footer text view of footer_address_list_item and inflates that layout
 * through the data binding library's inflateInternal. The protected constructor stores the view
 * that a subclass has located, after the base class records the root and observed field count.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for footer_address_list_item: the footer text of the address list.
 */
public abstract class FooterAddressListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView footerText;

    protected FooterAddressListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerText = footerText;
    }

    @NonNull
    public static FooterAddressListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component set through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FooterAddressListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this class, so the layout's mapped binding must extend it.
        return ViewDataBinding.<FooterAddressListItemBinding>inflateInternal(inflater, R.layout.footer_address_list_item, root, attachToRoot, component);
    }
}
