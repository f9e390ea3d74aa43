/*
 * Concrete binding for a payment card layout whose views are collected from an array of root views
 * rather than one root. The views are then passed to PaymentCardViewBinding. The binding has no
 * variables, so its dirty flag only marks a pending rebind and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class PaymentCardBindingImpl extends PaymentCardViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five child ids take slots 1 to 5. Slot 0 holds the container, giving the 6-slot array below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_card_icon, 1);
        sViewsWithIds.put(R.id.payment_card_number_redacted, 2);
        sViewsWithIds.put(R.id.payment_card_number, 3);
        sViewsWithIds.put(R.id.payment_card_expiry_date, 4);
        sViewsWithIds.put(R.id.payment_card_name, 5);
    }

    public PaymentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // This overload of mapBindings scans every view in roots and fills one shared 6-element
        // array from sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private PaymentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the root given to ViewDataBinding, so roots must hold at least one
        // view.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        // The array form of setRootTag tags each root, so this binding can be found from any of
        // them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no variables or observed fields exist to track
                // separately.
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
        // Always false, since 0 observed local fields were registered in the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag. There are no variable values to apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
