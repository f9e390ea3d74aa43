/*
 * Concrete binding for the badge layout that looks views up by id and keeps a single dirty bit,
 * but sets no values on them. The public constructor calls mapBindings over three slots, then
 * hands the results to the parent as typed views. Slot 0 is the root container, and slots 1 and 2
 * come from sViewsWithIds. Every later pass through executeBindings only clears the dirty flags.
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

public class AddToTrolleyBadgeViewBindingImpl extends AddToTrolleyBadgeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are indexes into the bindings array that the private constructor
        // casts, so a changed slot here must be matched there.
        sViewsWithIds.put(R.id.quantity_badge_text, 1);
        sViewsWithIds.put(R.id.quantity_badge_icon, 2);
    }

    /**
     * All bits start set, so hasPendingBindings reports true even before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AddToTrolleyBadgeViewBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 is the size of the bindings array: the root at index 0 plus the two views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddToTrolleyBadgeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order (icon, container, text), not
        // slot order. For example, the icon comes first even though it sits at index 2.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // mapBindings has already used the root's tag, so it is cleared here.
        this.badgeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this binding uses; setting it marks a full rebind as
            // pending.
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
        // The value is ignored, and true is returned for any variable id.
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
            // There is nothing to bind, so clearing the flags is the whole pass. After it,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
