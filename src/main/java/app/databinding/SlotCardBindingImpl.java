/*
 * Concrete binding for the trolley slot card item. mapBindings returns two slots: the root
 * FrameLayout, found by its layout tag, and the slot card, found by id. The private constructor
 * hands both to TrolleyAdapterSlotCardBinding. Since nothing is observed, the dirty flag goes to 1
 * in invalidateAll and back to 0 in executeBindings, and hasPendingBindings reports only that
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for trolley_adapter_slot_card_item. The layout has no variables: the binding only
 * exposes the root FrameLayout and the slot card it holds.
 */
public class SlotCardBindingImpl extends TrolleyAdapterSlotCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout; the slot card fills slot 1.
        sViewsWithIds.put(R.id.slot_card, 1);
    }

    private long mDirtyFlags = -1L;

    public SlotCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the array size: slot 0 for the root, plus the one id mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlotCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.alrato.groceries.shared.views.slotcard.SlotCardView) bindings[1]
            );
        // this.root names the inherited field, not the constructor parameter of the same name. Its
        // tag is cleared before setRootTag stores the binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is ever set, so this is the whole dirty state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no field is observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
