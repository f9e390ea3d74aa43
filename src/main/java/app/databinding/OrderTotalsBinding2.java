/*
 * Concrete binding for the order totals layout: a ConstraintLayout of label and value TextViews
 * for subtotal, delivery, offer savings, a second savings line, deposit charge and estimated
 * total. It also holds two Groups for the expanded delivery and deposit-charge rows. It declares
 * no variables, so binding only maps views and keeps one dirty flag, and executeBindings just
 * clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class OrderTotalsBinding2 extends TrolleyExpandedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 14 follow the label and value pairs and then the two groups. Slot 0 is the
        // root ConstraintLayout, which makes the 15 slots requested from mapBindings.
        sViewsWithIds.put(R.id.sub_total_label, 1);
        sViewsWithIds.put(R.id.sub_total_value, 2);
        sViewsWithIds.put(R.id.delivery_label, 3);
        sViewsWithIds.put(R.id.delivery_value, 4);
        sViewsWithIds.put(R.id.offer_savings_label, 5);
        sViewsWithIds.put(R.id.offer_savings_value, 6);
        sViewsWithIds.put(R.id.raltezo_savings_label, 7);
        sViewsWithIds.put(R.id.raltezo_savings_value, 8);
        sViewsWithIds.put(R.id.deposit_charge_label, 9);
        sViewsWithIds.put(R.id.deposit_charge_value, 10);
        sViewsWithIds.put(R.id.estimated_total_label, 11);
        sViewsWithIds.put(R.id.estimated_total_value, 12);
        sViewsWithIds.put(R.id.expanded_delivery_group, 13);
        sViewsWithIds.put(R.id.expanded_deposit_charge_group, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public OrderTotalsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OrderTotalsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not in slot order. The order is:
        // delivery pair (3, 4), deposit charge (9, 10), estimated total (11, 12), groups (13, 14),
        // then slots 7, 8, 5, 6, and finally subtotal (1, 2). Changing the sViewsWithIds slot
        // numbers requires updating these indices to match.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared before setRootTag stores this binding on it, so the root
        // carries no leftover layout tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            mDirtyFlags = 0;
        }
    }
}
