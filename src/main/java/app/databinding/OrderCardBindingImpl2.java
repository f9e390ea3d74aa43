/*
 * Binds an order card layout whose root is a percentage layout holding one order card view; the
 * layout carries no variables or expressions. Construction maps the views into an array, hands
 * them to the superclass and marks the binding dirty. executeBindings has nothing to set and only
 * clears the flag, so hasPendingBindings reports true from construction until the first rebind
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class OrderCardBindingImpl2 extends OrderCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 0 of the bindings array holds the tagged root, so the order card, which is found by
        // ID rather than by tag, goes into slot 1 of the two slots.
        viewIdMap.put(R.id.order_card, 1);
    }

    public OrderCardBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private OrderCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alrato.groceries.shared.views.orders.card.OrderCardView) bindings[1]
            , (com.alrato.groceries.shared.views.PercentageLayout) bindings[0]
            );
        // Clears the layout's binding tag once the view is mapped; setRootTag then records this
        // binding on the root so it can be found from the view later.
        this.percentageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any value other than zero counts as pending; requestRebind then leads, through
                // the base class, to executeBindings, which resets the flag.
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
