/*
 * Binds the immutable-actions order row. The static tables tell mapBindings how to fill the five
 * slots, and the private constructor passes them to the superclass and registers the two included
 * button bindings. The listener setters, invalidateAll and field changes from the included
 * bindings all record work as dirty bits under the object lock. executeBindings takes those bits,
 * applies only the parts they cover, then runs both included bindings. The constructor ends with
 * invalidateAll, so the first pass sets both texts and both listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

/**
 * Binds order_details_list_item_immutable_actions: a LinearLayout root with the item text, the dark
 * shop button, a Space and the light call-customer-care button. Dirty bits: 0x1 and 0x2 are field
 * changes in the two included bindings, 0x4 the call-customer-care listener, 0x8 the shop listener
 * and 0x10 a full rebind.
 */
public class OrderDetailsListItemImmutableActionsBinding extends OrderDetailsListItemImmutableActionsBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x10 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five binding slots: the root at 0, the two included buttons at 1 and 2, and the two
        // id'd views at 3 and 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{
                        "generic_action_dark_databinding_button",
                        "generic_action_light_databinding_button",
                },
                new int[]{1, 2},
                new int[]{
                        R.layout.generic_action_dark_databinding_button,
                        R.layout.generic_action_light_databinding_button,
                });
        // Keys are view ids and values are slots; slots 3 and 4 must match the TextView and Space
        // casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_text_view, 3);
        sViewsWithIds.put(R.id.spacer, 4);
    }

    public OrderDetailsListItemImmutableActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderDetailsListItemImmutableActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The two included
        // bindings are the two observed local fields.
        super(bindingComponent, root, 2
                , (GenericActionDarkButtonBinding) bindings[1]
                , (Space) bindings[4]
                , (ClickableButtonBinding2) bindings[2]
                , (TextView) bindings[3]
        );
        // Registers the included bindings as contained in this one, so they are driven by this
        // binding's rebind pass.
        setContainedBinding(darkActionButton);
        setContainedBinding(lightActionButton);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root in slot 0.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, so pending listener bits are replaced, which loses
            // nothing: 0x10 falls inside both the 0x18 and 0x14 masks in executeBindings.
            mDirtyFlags = 0x10L;
        }
        darkActionButton.invalidateAll();
        lightActionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each included binding, returning at the first
        // one with work left.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (darkActionButton.hasPendingBindings()) {
            return true;
        }
        if (lightActionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is callCustomerCareClickListener and 28 the shop-from-this-order listener.
        if (4 == variableId) {
            setCallCustomerCareClickListener((View.OnClickListener) variable);
        } else if (28 == variableId) {
            setShopClickListener((View.OnClickListener) variable);
        } else {
            // Unknown ids report false. For ids 4 and 28 the cast throws if the value is not an
            // OnClickListener.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShopClickListener(@Nullable View.OnClickListener listener) {
        // The field is written before the dirty bit is set, so the pass the bit triggers reads the
        // new listener.
        this.shopClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setCallCustomerCareClickListener(@Nullable View.OnClickListener listener) {
        this.callCustomerCareListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        darkActionButton.setLifecycleOwner(lifecycleOwner);
        lightActionButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the dark button's binding and 1 the light button's. Only fieldId 0 marks
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeDarkActionButton((GenericActionDarkButtonBinding) object, fieldId);
            }
            case 1: {
                return onChangeLightActionButton((ClickableButtonBinding2) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeDarkActionButton(GenericActionDarkButtonBinding darkActionButton, int fieldId) {
        // Only fieldId 0, a whole-object change of the included binding, marks bit 0x1; any other
        // id returns false and changes nothing here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLightActionButton(ClickableButtonBinding2 lightActionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs after this point sets a
            // fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener shopListener = shopClickListener;
        View.OnClickListener callCustomerCare = callCustomerCareListener;

        // Both texts come from fixed string resources, so only a full rebind (0x10) sets them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.darkActionButton.setText(getRoot().getResources().getString(R.string.shop_from_this_order_action));
            this.lightActionButton.setText(getRoot().getResources().getString(R.string.call_customer_care_action));
        }
        // Example: after only setShopClickListener, dirtyFlags is 0x8. 0x8 & 0x18 is nonzero, so
        // the dark button gets the listener, while 0x8 & 0x14 is 0, so the light button is
        // skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            this.darkActionButton.setClickListener(shopListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.lightActionButton.setClickListener(callCustomerCare);
        }
        // Runs after the setters above, so each included binding applies its new text and listener
        // in this same pass.
        executeBindingsOn(darkActionButton);
        executeBindingsOn(lightActionButton);
    }
}
