/*
 * Concrete binding for a label-and-value row, extending OrderDetailLineBaseBinding. It maps the
 * root ConstraintLayout at slot 0, kept in mboundView0, and a title text, a value text and a value
 * image at slots 1 to 3 from sViewsWithIds. It binds no expressions: invalidateAll sets the single
 * dirty bit and requests a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class ValueRowBindingImpl extends OrderDetailLineBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array and must agree with the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.valueTextView, 2);
        sViewsWithIds.put(R.id.valueImageView, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits start set, so hasPendingBindings is true before the first invalidation.
     */
    private long mDirtyFlags = -1L;

    public ValueRowBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the array size: the root plus three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ValueRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, so the image (slot 3) is passed
        // before the value text (slot 2).
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared.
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
        // Any variable id is accepted and ignored, and true is returned.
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
            // With nothing to bind, resetting the flags completes the pass and makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
