/*
 * Binds a tab layout whose ConstraintLayout root holds an indicator view and a text view. It hands
 * those two to the DividerTextBinding fields and keeps the root in a private field. No variables
 * or expressions are bound, so the one pass scheduled at construction only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class ProductTypeTabBinding extends DividerTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_type_filter_tab_indicator, 1);
        // These ids fill slots 1 and 2; slot 0 is the root, which the constructor reads separately
        // into the private field.
        sViewsWithIds.put(R.id.product_type_filter_tab_text_view, 2);
    }

    private final ConstraintLayout root;
    /**
     * All bits set at first, narrowed to 0x1 by the constructor's invalidateAll, and cleared by
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProductTypeTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductTypeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (AppCompatTextView) bindings[2]);
        // The cast throws ClassCastException if slot 0 is not a ConstraintLayout.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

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
        // Zero local fields were given to the superclass, so no observed object can report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
