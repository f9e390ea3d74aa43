package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

/**
 * Binds order_details_list_item_pending_actions: a LinearLayout root holding four included layouts,
 * the cutoff status, the dark details button and two light action buttons. The layout has no
 * variables. Dirty bits: 0x1 to 0x8 are field changes in the four included bindings, 0x10 a full
 * rebind.
 */
public class OrderDetailsListItemBindingImpl extends OrderDetailsPendingActionsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five binding slots: the root at 0 and the included layouts at 1 to 4, in layout order.
        // The two light buttons share one layout, so the arrays must stay index-aligned.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{
                        "order_details_list_item_cutoff",
                        "generic_action_dark_databinding_button",
                        "generic_action_light_databinding_button",
                        "generic_action_light_databinding_button",
                },
                new int[]{1, 2, 3, 4},
                new int[]{
                        R.layout.order_details_list_item_cutoff,
                        R.layout.generic_action_dark_databinding_button,
                        R.layout.generic_action_light_databinding_button,
                        R.layout.generic_action_light_databinding_button,
                });
        sViewsWithIds = null;
    }

    public OrderDetailsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderDetailsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Four local fields are observed, one per included binding.
        super(bindingComponent, root, 4
                , (CutOffTextLayoutBinding) bindings[1]
                , (GenericActionDarkButtonBinding) bindings[2]
                , (ClickableButtonBinding2) bindings[3]
                , (ClickableButtonBinding2) bindings[4]
        );
        setContainedBinding(statusView);
        setContainedBinding(detailsView);
        setContainedBinding(primaryAction);
        setContainedBinding(secondaryAction);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        statusView.invalidateAll();
        detailsView.invalidateAll();
        primaryAction.invalidateAll();
        secondaryAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        if (detailsView.hasPendingBindings()) {
            return true;
        }
        if (primaryAction.hasPendingBindings()) {
            return true;
        }
        if (secondaryAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
        detailsView.setLifecycleOwner(lifecycleOwner);
        primaryAction.setLifecycleOwner(lifecycleOwner);
        secondaryAction.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local fields 0 to 3 are the status, details, primary and secondary bindings. Only fieldId 0
     * marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncluded(0x1L, fieldId);
            case 1:
                return onChangeIncluded(0x2L, fieldId);
            case 2:
                return onChangeIncluded(0x4L, fieldId);
            case 3:
                return onChangeIncluded(0x8L, fieldId);
        }
        return false;
    }

    private boolean onChangeIncluded(long flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables: clearing the flags and running the included bindings is the whole rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(statusView);
        executeBindingsOn(detailsView);
        executeBindingsOn(primaryAction);
        executeBindingsOn(secondaryAction);
    }
}
