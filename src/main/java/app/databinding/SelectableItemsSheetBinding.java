/*
 * Binds a bottom sheet list layout, handing its header container and the four views found by id to
 * the SelectableItemsListBottomSheetBinding fields without binding any data. Nothing in this class
 * writes to those views after mapping. Its only state is the dirty flag for the pass scheduled at
 * construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.BottomSheetRecyclerView;

public class SelectableItemsSheetBinding extends SelectableItemsListBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_icon, 1);
        sViewsWithIds.put(R.id.selectable_items_list_header_text, 2);
        sViewsWithIds.put(R.id.selectable_items_list_footer_separator, 3);
        // The ids map to slots 1 to 4; slot 0 is the header LinearLayout, the only view whose tag
        // the constructor clears.
        sViewsWithIds.put(R.id.selectable_items_list_recycler_view, 4);
    }

    /**
     * Every bit set until invalidateAll narrows it to 0x1; executeBindings then sets it to zero.
     */
    private long mDirtyFlags = -1L;

    public SelectableItemsSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectableItemsSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order rather than slot order: 1, 0, 3, 2, 4.
        super(bindingComponent, root, 0,
                (ImageButton) bindings[1],
                (LinearLayout) bindings[0],
                (View) bindings[3],
                (TextView) bindings[2],
                (BottomSheetRecyclerView) bindings[4]);
        this.headerLayout.setTag(null);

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
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
