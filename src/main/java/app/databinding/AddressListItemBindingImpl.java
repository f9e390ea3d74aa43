/*
 * Finds the address row's views once and keeps them as typed fields. The static table maps each
 * view id to a slot in the array that mapBindings fills, and the constructor casts those slots
 * into the base's fields. The layout declares no variables, so the dirty mask has one bit, set by
 * invalidateAll and cleared by executeBindings, which changes no view.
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

/**
 * Data-binding implementation for address_list_item: a ConstraintLayout root and four views found
 * by id. No variables.
 */
public class AddressListItemBindingImpl extends AddressListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout, so ids take slots 1 to 4. The constructor's count
        // of 5 must match this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_marker, 1);
        sViewsWithIds.put(R.id.slot_icon, 2);
        sViewsWithIds.put(R.id.pick_address_owner, 3);
        sViewsWithIds.put(R.id.full_address, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AddressListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, then the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example fullAddress takes bindings[4]
        // because full_address was put at slot 4, and primaryMarker takes bindings[1].
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag attaches this binding to the root.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so zeroing the mask ends the rebind and hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
}
