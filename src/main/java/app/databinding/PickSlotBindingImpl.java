/*
 * Concrete binding for a slot-picking screen: a LinearLayout root with an app bar, toolbar and
 * title, and a ViewFlipper holding two included layouts, each with its own child binding. The
 * static tables tell mapBindings where each view goes: the includes inside the flipper land in
 * slots 2 and 3, and plain views found by id land in slots 4 to 6. Both child bindings are
 * observed as local fields, so their changes set dirty bits here. Invalidation, pending checks,
 * the lifecycle owner and execution are forwarded to both children, message layout first.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class PickSlotBindingImpl extends PickSlotFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 flipper, 2 and 3 includes, 4 to 6 views located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes belong to the view in slot 1, the flipper: "pick_slot_view" goes to slot 2
        // and "slot_booking_unavailable_view" to slot 3.
        sIncludes.setIncludes(1
            , new String[] {"pick_slot_view", "slot_booking_unavailable_view"}
            , new int[] {2, 3}
            , new int[] {R.layout.pick_slot_view,
                R.layout.slot_booking_unavailable_view});
        // Views with no binding expressions are found by id and placed in the listed slots, e.g.
        // the toolbar lands in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pick_slot_appbarlayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public PickSlotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PickSlotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields; the argument order differs from the slot order, with slot 2 passed as
        // the message layout binding and slot 3 as the action button binding.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ViewFlipper) bindings[1]
            , (app.databinding.MessageLayoutBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (app.databinding.ActionButtonBinding2) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickSlotFlipper.setTag(null);
        // Registering both children lets their changes reach onFieldChange as local fields 0 and
        // 1.
        setContainedBinding(this.pickSlotMessageLayout);
        setContainedBinding(this.pickSlotViews);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; bits 0x1 and 0x2 belong to the children.
                mDirtyFlags = 0x4L;
        }
        pickSlotMessageLayout.invalidateAll();
        pickSlotViews.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child having pending work counts as pending for this parent.
        if (pickSlotMessageLayout.hasPendingBindings()) {
            return true;
        }
        if (pickSlotViews.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is pickSlotViews and 1 is pickSlotMessageLayout; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePickSlotViews((app.databinding.ActionButtonBinding2) object, fieldId);
            case 1 :
                return onChangePickSlotMessageLayout((app.databinding.MessageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePickSlotViews(app.databinding.ActionButtonBinding2 PickSlotViews, int fieldId) {
        // Only field id 0 marks the child dirty, setting bit 0x1; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickSlotMessageLayout(app.databinding.MessageLayoutBinding PickSlotMessageLayout, int fieldId) {
        // Same rule for the message layout, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the owner so they observe data on the same lifecycle as this binding.
        pickSlotMessageLayout.setLifecycleOwner(lifecycleOwner);
        pickSlotViews.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being inspected; each child then runs its own pending
            // bindings, message layout first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pickSlotMessageLayout);
        executeBindingsOn(pickSlotViews);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickSlotViews
        flag 1 (0x2L): pickSlotMessageLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
