/*
 * Wraps a FrameLayout around an included dark action button binding and sets that button's text to
 * a customer care string. Invalidation, pending checks, the lifecycle owner and bind passes are
 * all forwarded to the included binding, so the two behave as one unit. Bit 0x2 marks a full
 * invalidation and bit 0x1 a change reported for the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class CustomerCareButtonBinding extends CallCareActionsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes the button layout, whose binding lands in slot 1 of the two mapped
        // slots.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"generic_action_dark_databinding_button"},
            new int[] {1},
            new int[] {R.layout.generic_action_dark_databinding_button});
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout container;

    public CustomerCareButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CustomerCareButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (GenericActionDarkButtonBinding) bindings[1]
            );
        // Marks the included binding as contained by this one, so its rebind requests go through
        // this binding's passes.
        setContainedBinding(this.callCareActions);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind cover the included button too.
        callCareActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (callCareActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding's observations tied to the same owner.
        callCareActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallCareActions((GenericActionDarkButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallCareActions(GenericActionDarkButtonBinding CallCareActions, int fieldId) {
        // Only field id 0 sets bit 0x1. executeBindings just clears that bit, and it runs the
        // child on every pass anyway.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The string is resolved from the root's resources only on full invalidation, so it is
            // not applied again when only 0x1 is set.
            this.callCareActions.setText(getRoot().getResources().getString(R.string.call_customer_care_action));
        }
        // Runs the included binding's pending work after its text has been set, within the same
        // pass.
        executeBindingsOn(callCareActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
