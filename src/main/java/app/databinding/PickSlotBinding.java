/*
 * Implements the pick-slot screen with data binding. The screen is a ConstraintLayout whose
 * ViewFlipper holds four included state layouts: loading, an empty state, the slot grid and a
 * delivery-not-supported view. The class binds no values itself. It owns those four child bindings
 * as local fields 0 to 3 and forwards invalidation, the lifecycle owner, pending checks and
 * executeBindings to them. It sets a dirty bit when one child reports a full change. The other
 * views, such as the address row, configurable message and error view, are only exposed through
 * the base class fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.common.LoadingViewBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.configurablemessage.ConfigurableMessageView;
import com.alrato.groceries.shared.views.error.ErrorView;

public class PickSlotBinding extends MessageLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending until invalidateAll in the constructor leaves
     * only bit 0x10.
     */
    private long mDirtyFlags = -1L;

    private PickSlotBinding(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View root,
                            @NonNull Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 1 the flipper. Slots 2 to 5 are the
        // included loading, empty, slot-grid and delivery-not-supported bindings, and slots 6 to
        // 15 are the views mapped by id below. The 4 is the number of child bindings watched as
        // local fields.
        super(bindingComponent, root, 4,
                (ConfigurableMessageView) bindings[6],
                (LayoutBinding) bindings[5],
                (ViewDataBindingBase) bindings[3],
                (ErrorView) bindings[15],
                (ViewFlipper) bindings[1],
                (Group) bindings[8],
                (LoadingViewBinding) bindings[2],
                (TextView) bindings[12],
                (ConstraintLayout) bindings[9],
                (View) bindings[14],
                (View) bindings[7],
                (ImageView) bindings[10],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[11],
                (TextView) bindings[13],
                (SlotGridBinding) bindings[4]);
        // Each include is registered as contained so that its rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.headerView);
        this.setContainedBinding(this.contentView);
        this.flipper.setTag(null);
        this.setContainedBinding(this.loadingState);
        this.footer.setTag(null);
        this.setContainedBinding(this.footerButtonContainer);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public PickSlotBinding(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
                        sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate-all bit, above the four per-child bits 0x1 to 0x8.
            this.mDirtyFlags = 0x10L;
        }

        // Each child is invalidated too, so a full refresh reaches every state layout and not just
        // the one on screen.
        this.loadingState.invalidateAll();
        this.contentView.invalidateAll();
        this.footerButtonContainer.invalidateAll();
        this.headerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first, then each child in turn; the first pending one returns true.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.loadingState.hasPendingBindings()) {
            return true;
        }
        if (this.contentView.hasPendingBindings()) {
            return true;
        }
        if (this.footerButtonContainer.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same owner, so LiveData observed in any state layout follows
        // this screen's lifecycle.
        this.loadingState.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
        this.footerButtonContainer.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Maps local field ids to children: 0 is loadingState, 1 contentView, 2 headerView and 3
        // footerButtonContainer. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((LoadingViewBinding) object, fieldId);
            case 1:
                return onChangeContentView((SlotGridBinding) object, fieldId);
            case 2:
                return onChangeHeaderView((ViewDataBindingBase) object, fieldId);
            case 3:
                return onChangeFooterButtonContainer((LayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(LoadingViewBinding LoadingState, int fieldId) {
        // fieldId 0 is BR._all, meaning every property of the child changed. Only that case
        // dirties this binding, here with bit 0x1; single-property changes are left to the child.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentView(SlotGridBinding ContentView, int fieldId) {
        // Same rule for contentView, with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderView(ViewDataBindingBase HeaderView, int fieldId) {
        // Same rule for headerView, with bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterButtonContainer(LayoutBinding FooterButtonContainer, int fieldId) {
        // Same rule for footerButtonContainer, with bit 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // All bits are cleared before the children run, since this binding has no expressions of
        // its own to apply. A child change raised during the run therefore leaves a fresh bit.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, in the same pass as this binding, rather than on
        // the child's own later frame.
        ViewDataBinding.executeBindingsOn(this.loadingState);
        ViewDataBinding.executeBindingsOn(this.contentView);
        ViewDataBinding.executeBindingsOn(this.footerButtonContainer);
        ViewDataBinding.executeBindingsOn(this.headerView);
    }

    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): footerButtonContainer
        flag 2 (0x4L): contentView
        flag 3 (0x8L): headerView
        flag 4 (0x10L): null
    flag mapping end*/
    static {
        // Sixteen slots in all. The four includes live inside slot 1, the flipper, and fill slots
        // 2 to 5 in the order loading, empty, slot grid and delivery not supported.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
                new String[]{"loading_view", "empty_pick_slot_view", "slot_grid_view", "delivery_not_supported_view"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.loading_view, R.layout.empty_pick_slot_view, R.layout.slot_grid_view, R.layout.delivery_not_supported_view});
        // Views found by plain id rather than by layout tag fill slots 6 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.configurable_message, 6);
        sViewsWithIds.put(R.id.pick_slot_address_divider_top, 7);
        sViewsWithIds.put(R.id.group, 8);
        sViewsWithIds.put(R.id.pick_slot_address_container, 9);
        sViewsWithIds.put(R.id.pick_slot_address_icon, 10);
        sViewsWithIds.put(R.id.pick_slot_pick_address_icon, 11);
        sViewsWithIds.put(R.id.pick_slot_address, 12);
        sViewsWithIds.put(R.id.pick_slot_postcode, 13);
        sViewsWithIds.put(R.id.pick_slot_address_divider_bottom, 14);
        sViewsWithIds.put(R.id.error_state_view, 15);
    }
}
