/*
 * Abstract data binding for an order-details list item with a text view, a spacer and two nested
 * action-button bindings, one dark and one light. Subclasses implement the two abstract listener
 * setters that go with the protected Bindable listener fields. The static inflate methods create
 * the concrete binding for the item layout through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class OrderDetailsListItemImmutableActionsBinding2 extends ViewDataBinding {

    @NonNull
    public final GenericActionDarkButtonBinding darkActionButton;
    @NonNull
    public final Space spacer;
	@NonNull
    public final ClickableButtonBinding2 lightActionButton;
    @NonNull
    public final TextView itemTextView;



    /**
     * Bindable registers these listener fields as data-binding properties, so that change
     * notifications can refer to them by id.
     */
    @Bindable
    protected View.OnClickListener shopClickListener;
    @Bindable
    protected View.OnClickListener callCustomerCareListener;


    /**
     * Unlike the other inflaters in these bindings, this one passes root and attachToRoot straight
     * to inflation, so the inflater does the attaching itself; with a null root, attachToRoot has
     * no effect.
     */
    public static OrderDetailsListItemImmutableActionsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderDetailsListItemImmutableActionsBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.order_details_list_item_immutable_actions, root, attachToRoot, component);
    }

    public abstract void setShopClickListener(@Nullable View.OnClickListener listener);
    public abstract void setCallCustomerCareClickListener(@Nullable View.OnClickListener listener);
    /**
     * Parameters arrive in the order dark button, spacer, light button, text view, and are stored
     * unchanged once the base class has been set up.
     */
    protected OrderDetailsListItemImmutableActionsBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , GenericActionDarkButtonBinding darkActionButton
			, Space spacer
			, ClickableButtonBinding2 lightActionButton
            , TextView itemTextView

            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.darkActionButton = darkActionButton;
		this.spacer = spacer;
		this.lightActionButton = lightActionButton;
		this.itemTextView = itemTextView;

    }

}
