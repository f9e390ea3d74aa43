/*
 * Binds a FrameLayout container that includes the search toolbar layout, and keeps the included
 * ToolbarSearchBinding2 in step with this outer binding. Invalidation, pending-work checks, the
 * lifecycle owner and binding execution are all passed down to the child. A change reported by the
 * child sets dirty bit 0x1, and a full invalidate sets 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class SearchToolbarBinding extends ToolbarIncludeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the container, includes search_toolbar_layout, whose binding fills slot 1; the
        // size of 2 matches those two slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
                0,
                new String[]{"search_toolbar_layout"},
                new int[]{1},
                new int[]{R.layout.search_toolbar_layout});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public SearchToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private SearchToolbarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 is the local field count: one observed slot for the included binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, roots[0], 1,
                (ToolbarSearchBinding2) bindings[1],
                (FrameLayout) bindings[0]);
        // Registers this binding as the child's container, so rebind requests from the child are
        // routed through this binding's own requestRebind.
        this.setContainedBinding(this.toolbarBinding);
        this.toolbarContainer.setTag(null);

        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the child still has any, even when this binding's own flags
        // are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((ToolbarSearchBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(ToolbarSearchBinding2 Toolbar, int fieldId) {
        // field id 0 means any property of the included binding changed
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass; this binding has no expressions of
        // its own to evaluate.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
