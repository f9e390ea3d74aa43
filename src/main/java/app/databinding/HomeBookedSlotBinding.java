/*
 * Concrete binding for a home-screen layout. mapBindings collects seven slots, six named by id in
 * viewIdMap plus slot 0. The private constructor casts each slot and passes them to HomeBinding.
 * Rebind state lives in a dirty-flag long guarded by this object's monitor: it is set by
 * invalidateAll in the constructor and cleared by executeBindings. The booked slot is the only
 * variable setVariable accepts.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class HomeBookedSlotBinding extends HomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 through 6. Slot 0, which is not named here, is cast to RelativeLayout in
     * the constructor.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.home_body, 1);
        viewIdMap.put(R.id.home_nav_host_container, 2);
        viewIdMap.put(R.id.home_view_pager, 3);
        viewIdMap.put(R.id.scan_pay_go_button, 4);
        viewIdMap.put(R.id.amend_order_widget, 5);
        viewIdMap.put(R.id.home_navigation, 6);
    }

    public HomeBookedSlotBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private HomeBookedSlotBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order. For example,
        // home_body in slot 1 is cast to FrameLayout and passed second, while the three
        // ComposeViews come from slots 5, 6 and 4. A view whose class differs from its cast fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            );
        // Drops the container's tag, then setRootTag ties this binding to root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock covers only the write to the mask; requestRebind runs after it is
                // released.
                mDirtyFlags = 0x2L;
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
        // The cast is unchecked at compile time, so a value of another type passed under this id
        // throws ClassCastException.
        if (29 == variableId) {
            setBookedSlot((com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBookedSlot(@Nullable com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot BookedSlot) {
        this.mBookedSlot = BookedSlot;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state so hasPendingBindings returns false; no view is updated
            // here.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
