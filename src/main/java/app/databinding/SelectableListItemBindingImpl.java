/*
 * Concrete binding for selectable_list_item with no variables. mapBindings fills a three-slot
 * array: slot 0 gets the root LinearLayout, found by its layout tag, and slots 1 and 2 get the
 * label and the icon, found by id. The private constructor passes the label and the icon to the
 * parent and keeps the root itself. After that, a rebind only flips the dirty flag from 1 back to
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Data-binding implementation for selectable_list_item: a LinearLayout root holding the label and
 * the selected-item icon, found by id. No variables.
 */
public class SelectableListItemBindingImpl extends SelectableListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the casts in the private constructor, and the count 3
        // passed to mapBindings must be the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.selected_item_icon, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts as all bits set. The constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = -1L;

    public SelectableListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, then the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectableListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        // The parent has no field for the root LinearLayout, so this class keeps it. It is used
        // only to clear its tag before setRootTag tags the same view with the binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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

    /**
     * No expressions are bound, so clearing the flag under the lock is the whole rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
