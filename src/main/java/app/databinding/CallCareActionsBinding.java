/*
 * Gives typed access to a call-customer-care actions row whose only named child is a nested dark
 * action button binding. It also offers static inflate helpers for that layout, both of which end
 * in the library's inflateInternal with one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class CallCareActionsBinding extends ViewDataBinding {

    @NonNull
    public final app.databinding.GenericActionDarkButtonBinding callCareActions;

    protected CallCareActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , app.databinding.GenericActionDarkButtonBinding callCareActions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callCareActions = callCareActions;
    }

    /**
     * Delegates with DataBindingUtil's default component, which is null unless one was registered
     * with setDefaultComponent.
     */
    @NonNull
    public static CallCareActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static CallCareActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CallCareActionsBinding>inflateInternal(inflater, R.layout.order_details_list_item_call_customer_care_actions, root, attachToRoot, component);
    }
}
