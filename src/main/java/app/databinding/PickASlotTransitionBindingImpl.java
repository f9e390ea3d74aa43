/*
 * Maps three view slots of the layout (the root frame, the container frame and the title text) and
 * hands the two children to the base constructor. The public constructor runs mapBindings with the
 * static id table, and the private one casts the slots, clears the root's layout tag and registers
 * the binding on the root. There are no variables, so the dirty flag is only set and cleared:
 * invalidateAll sets it and requests a rebind, and executeBindings resets it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Data-binding implementation for pickaslot_transition_view: a FrameLayout root whose container
 * frame holds the title text. SeasonBreakView sets the text, icon and margins itself, so there are
 * no variables.
 */
public class PickASlotTransitionBindingImpl extends PickASlotTransitionViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices the private constructor casts: 1 becomes the
        // FrameLayout and 2 the TextView.
        sViewsWithIds.put(R.id.container_view, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public PickASlotTransitionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the container frame and the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PickASlotTransitionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the title before the container, the reverse of their slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root for slot 0.
        this.mboundView0.setTag(null);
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
            // Returns true for every id and stores nothing, since the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so no view changes here.
            mDirtyFlags = 0;
        }
    }
}
