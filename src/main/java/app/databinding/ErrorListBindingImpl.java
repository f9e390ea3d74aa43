/*
 * Binds a layout holding a view flipper, a recycler view and an error view to the fields of its
 * superclass, and has no variables or observed fields of its own. The constructor gathers the
 * views into a three-slot array and hands them to the superclass. It then marks itself dirty so
 * that the data binding library schedules a pass of executeBindings, which only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;

public class ErrorListBindingImpl extends ForgottenFavouritesFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the array filled by mapBindings. Slot 0 is kept for the view
        // the layout tags, and that view becomes viewFlipper.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_list_recycler, 1);
        sViewsWithIds.put(R.id.error_view, 2);
    }

    /**
     * Starts at -1, with every bit set, and invalidateAll then narrows it to the single bit 0x1.
     * Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    public ErrorListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ErrorListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alrato.groceries.shared.views.error.ErrorView) bindings[2]
            , (android.widget.ViewFlipper) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the layout tag that mapBindings used to find this view, because the view is now
        // held in a field.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
