/*
 * Concrete binding for a toolbar search layout that is built from an array of root views rather
 * than a single root. It maps the toolbar, the search view and the search icon. It has no
 * variables, so rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.alrato.groceries.R;

public class ToolbarSearchViewBindingImpl extends ToolbarSearchBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots: 0 is the toolbar, 1 the search icon and 2 the search view, which is why three
        // slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_searchview_icon, 1);
        sViewsWithIds.put(R.id.toolbar_searchview, 2);
    }
    public ToolbarSearchViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array overload of mapBindings walks every view in roots, so views from all the roots
        // land in a single bindings array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarSearchViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots, @NonNull Object[] bindings) {
        // roots[0] becomes the binding root, while the toolbar is taken from slot 0 of the mapped
        // array.
        super(bindingComponent, roots[0],
          0
          , (Toolbar) bindings[0]
          , (SearchView) bindings[2]
          , (ImageView) bindings[1]

        );
        this.toolbar.setTag(null);
        // The array overload of setRootTag tags each root with this binding, so any of the roots
        // leads back to it.
        setRootTag(roots);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings return true until executeBindings resets
                // the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          return variableSet;
    }
}
