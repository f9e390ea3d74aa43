/*
 * Binds a detail row layout that has several top-level views, a title, a divider and a subtitle,
 * with nothing to evaluate. The constructor maps the tagged views across all roots into three
 * slots, hands them to the superclass and schedules one rebind. That rebind only resets the dirty
 * flag, and setVariable accepts every id without storing a value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextSummaryBindingImpl extends DetailRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // With no ID map, only views carrying binding tags get slots in the bindings array.
        viewIdMap = null;
    }

    public TextSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Takes an array of roots because the layout has several top-level views; mapBindings
        // searches all of them for the three tagged views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, includedLayouts, viewIdMap));
    }
    private TextSummaryBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes the base class's root; slots 0, 2 and 1 go to the title, subtitle
        // and divider, following the tag indices rather than field order.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.divider.setTag(null);
        // Tags every root with this binding, not just the first one.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
