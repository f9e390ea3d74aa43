/*
 * Binds a bottom sheet layout made of a title, a list and a dismiss button, resolving the three
 * child views by id once at construction and handing them to the parent binding class. No
 * variables or observable fields are declared, so the rebind cycle has nothing to push to the
 * views. invalidateAll marks the binding dirty, and executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;

public class BottomSheetListBinding extends ProductAttributeBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings already reports pending work before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludedLayouts = null;
        // Maps each child id to its slot in the array built by mapBindings. Slot 0 is the root
        // ConstraintLayout, which is why the ids are numbered from 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attribute_bottom_sheet_title, 1);
        sViewsWithIds.put(R.id.attribute_bottom_sheet_list, 2);
        sViewsWithIds.put(R.id.dismiss_button, 3);
    }

    public BottomSheetListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed to mapBindings is the array size: the root plus the three ids registered in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private BottomSheetListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. The casts rely on slot 2 holding the list, slot 1 the
        // title and slot 3 the button, as registered in sViewsWithIds, so changing only one side
        // breaks them with a ClassCastException.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
                , (Button) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
