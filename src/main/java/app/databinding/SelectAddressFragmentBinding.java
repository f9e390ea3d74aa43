/*
 * Holds the views of an address picker and inflates R.layout.select_address_fragment: cancel and
 * close buttons, a content layout with two dividers, an empty-state text and the address list.
 * Neither inflate overload takes a parent, so the layout is always inflated with a null parent and
 * left unattached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;

public abstract class SelectAddressFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView addressList;

    protected SelectAddressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button cancelButton, ImageButton closeButton, ConstraintLayout contentLayout,
            View topDivider, View bottomDivider, TextView emptyText, RecyclerView addressList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.emptyText = emptyText;
        this.addressList = addressList;
    }

    /**
     * Uses DataBindingUtil's default component; the caller must add the returned root to a view
     * hierarchy itself.
     */
    @NonNull
    public static SelectAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static SelectAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attach false, the root's layout params from XML are not applied,
        // because there is no parent to build LayoutParams from.
        return ViewDataBinding.<SelectAddressFragmentBinding>inflateInternal(inflater, R.layout.select_address_fragment, null, false, component);
    }
}
