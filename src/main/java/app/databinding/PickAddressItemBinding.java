/*
 * Binds the pick address list item on the PostcodeAddressListItemBinding base. mapBindings fills a
 * five-slot array, with the root ConstraintLayout at index 0 and four views at the viewIds
 * indices, and the private constructor passes them to the superclass in its own parameter order.
 * There are no binding expressions, so executeBindings only clears the flags set by invalidateAll.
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

public class PickAddressItemBinding extends PostcodeAddressListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Values are array slots: 1 to 4 here plus the root at 0 give the size 5 passed to
        // mapBindings.
        viewIds.put(R.id.pick_address_primary_marker, 1);
        viewIds.put(R.id.pick_slot_address_icon, 2);
        viewIds.put(R.id.pick_address_postcode, 3);
        viewIds.put(R.id.address_item_separator, 4);
    }

    private long mDirtyFlags = -1L;

    @SuppressWarnings("unused")
    public PickAddressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private PickAddressItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[4], (ConstraintLayout) bindings[0],
                (TextView) bindings[3], (View) bindings[1], (ImageView) bindings[2]
        );
        // container is a superclass field set from the constructor arguments; clearing its tag
        // removes the marker mapBindings used, and setRootTag then ties this binding to the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, since this layout declares no variables it
        // reads.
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
