/*
 * Concrete binding for a bottom-sheet layout. Its views are collected by mapBindings and passed up
 * to BaseNavHostMelbeLioBinding. A dirty-flag long, guarded by this object's monitor, records
 * whether a rebind is pending: the constructor marks it dirty and requests a rebind, and
 * executeBindings clears it. The only variable setVariable accepts is the booked slot, which
 * setBookedSlot stores in the inherited field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class BottomSheetBookedSlotBinding extends BaseNavHostMelbeLioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed here and is read
     * as the root ConstraintLayout container.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.nav_host_container, 1);
        viewIdMap.put(R.id.bottom_sheet_container, 2);
        viewIdMap.put(R.id.amend_order_widget, 3);
    }

    public BottomSheetBookedSlotBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots, one more than viewIdMap names, and passes no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private BottomSheetBookedSlotBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the BaseNavHostMelbeLioBinding constructor, not slot
        // numbers. For example, amend_order_widget in slot 3 comes first.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        // Clears the container's tag once mapping has used it; setRootTag then records this
        // binding on the root view so it can be recovered from that view.
        this.container.setTag(null);
        setRootTag(root);
        // Runs after the fields are assigned, because it requests a rebind of this instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero mask makes hasPendingBindings return true until executeBindings
                // zeroes it; requestRebind schedules that pass outside the lock.
                mDirtyFlags = 0x2L;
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
        // Only this id is recognised. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (29 == variableId) {
            setBookedSlot((com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBookedSlot(@Nullable com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot BookedSlot) {
        this.mBookedSlot = BookedSlot;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the mask ends the pending state; no view is written in this pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with the
     * narrower mask.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
