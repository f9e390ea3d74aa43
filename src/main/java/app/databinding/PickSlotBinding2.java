/*
 * Binds the slot picker screen, locating seventeen views and passing them to SlotGridBinding. They
 * range from the month header and calendar controls to the slot list, the Compose hosts and the
 * scroll container. No bindable variables or observed fields are declared, so invalidation flips a
 * single dirty bit and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.alrato.groceries.R;
import com.alrato.groceries.features.bookslot.pick.fragments.CustomNestedScrollView;

public class PickSlotBinding2 extends SlotGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        // Slots 1 to 16 are mapped from view ids, and slot 0 is left for the root
        // ConstraintLayout.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.pick_slot_month, 1);
        viewIds.put(R.id.pick_slot_calendar_icon, 2);
        viewIds.put(R.id.pick_slot_month_divider_bottom, 3);
        viewIds.put(R.id.pick_slot_jump_days_back, 4);
        viewIds.put(R.id.pick_slot_jump_days_forward, 5);
        viewIds.put(R.id.pick_slot_calendar_back, 6);
        viewIds.put(R.id.pick_slot_calendar_forward, 7);
        viewIds.put(R.id.compose_view, 8);
        viewIds.put(R.id.barrier, 9);
        viewIds.put(R.id.pick_slot_nested_scroll_view, 10);
        viewIds.put(R.id.pick_slot_message, 11);
        viewIds.put(R.id.delivery_pass_banner, 12);
        viewIds.put(R.id.pick_slot_recycler, 13);
        viewIds.put(R.id.pick_slot_calendar, 14);
        viewIds.put(R.id.pick_slot_calendar_bottom_shadow, 15);
        viewIds.put(R.id.pick_slot_recycler_cover, 16);
    }

    public PickSlotBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 sizes the array for slot 0 plus the sixteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIds));
    }
    private PickSlotBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow SlotGridBinding's parameter order, not slot order. The calendar
        // from slot 14 comes fourth and the root from slot 0 comes last. The three ComposeView
        // slots (8, 12, 11) share a type, so swapping two of them would still compile but hand the
        // wrong view to a field.
        super(bindingComponent, root, 0
            , (Barrier) bindings[9]
            , (ComposeView) bindings[8]
            , (ComposeView) bindings[12]
            , (MaterialCalendarView) bindings[14]
            , (ImageView) bindings[6]
            , (View) bindings[15]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ComposeView) bindings[11]
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (CustomNestedScrollView) bindings[10]
            , (RecyclerView) bindings[13]
            , (View) bindings[16]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag the mapping step used on the root, then stores this binding on the root
        // view so it can be retrieved from it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here. It keeps hasPendingBindings true until
                // executeBindings sets the flags back to 0.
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
        // Nothing is bound to the views, so a pass consists only of resetting the flags under the
        // lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
