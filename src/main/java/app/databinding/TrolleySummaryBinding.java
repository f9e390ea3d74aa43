/*
 * Implements the trolley summary drawer with data binding. Its layout has several root views, so
 * mapping scans the whole array of roots and the first one is used as the root. The class owns two
 * included bindings, the collapsed and the expanded content, and binds no values itself.
 * Invalidation, the lifecycle owner, pending checks and executeBindings are forwarded to those two
 * children. A full change in either child sets a dirty bit here so the summary rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.TrolleyButton;

public class TrolleySummaryBinding extends TrolleySummaryViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding is pending until invalidateAll in the constructor sets only bit
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    private TrolleySummaryBinding(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View[] roots,
                                  @NonNull Object[] bindings) {
        // Thirteen slots: 0 is the LinearLayout and 1 the barrier. Slots 2 and 3 are the
        // FrameLayouts holding the collapsed and expanded includes, which sit in slots 7 and 8.
        // Slots 4 and 5 are further FrameLayouts and 6 is the loading view, wrapped only when
        // found. Slots 9 and 10 are the drawer handles, and 11 and 12 the checkout and book-slot
        // buttons.
        super(bindingComponent, roots[0], 2,
                (TrolleyButton) bindings[12],
                (FrameLayout) bindings[4],
                (TrolleyButton) bindings[11],
                (FrameLayout) bindings[2],
                (TrolleyCollapsedBinding) bindings[7],
                (Barrier) bindings[1],
                (View) bindings[9],
                (View) bindings[10],
                (LinearLayout) bindings[0],
                (FrameLayout) bindings[3],
                (TrolleyExpandedBinding) bindings[8],
                bindings[6] != null ? TrolleySavingsBinding.bind((View) bindings[6]) : null,
                (FrameLayout) bindings[5]
        );
        this.collapsedContainer.setTag(null);
        this.header.setTag(null);
        this.setContainedBinding(this.collapsedContent);
        this.barrier.setTag(null);
        this.expandedContainer.setTag(null);
        this.loadingViewContainer.setTag(null);
        this.setContainedBinding(this.expandedContent);
        this.drawerView.setTag(null);
        // The whole roots array is tagged, matching the array form of mapBindings used to build
        // the slots.
        this.setRootTag(roots);
        this.invalidateAll();
    }

    public TrolleySummaryBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View[] roots) {
        // This overload of mapBindings searches every root in the array for tagged, included and
        // id-mapped views.
        this(bindingComponent,
                roots,
                ViewDataBinding.mapBindings(bindingComponent, roots, 13, sIncludes,
                        sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }

        // Invalidating the children as well makes a full refresh redraw both drawer states.
        this.collapsedContent.invalidateAll();
        this.expandedContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any own dirty bit is set or either child still has unbound changes.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.collapsedContent.hasPendingBindings()) {
            return true;
        }
        if (this.expandedContent.hasPendingBindings()) {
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
        // The children get the same owner, so LiveData they observe follows this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.collapsedContent.setLifecycleOwner(lifecycleOwner);
        this.expandedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the collapsed child and 1 the expanded child; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeCollapsed((TrolleyCollapsedBinding) object, fieldId);
            case 1:
                return onChangeExpanded((TrolleyExpandedBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCollapsed(TrolleyCollapsedBinding Collapsed, int fieldId) {
        // Only field 0, BR._all, marks the summary dirty, here with bit 0x1; a change of a single
        // child property is left to the child.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpanded(TrolleyExpandedBinding Expanded, int fieldId) {
        // Same rule for the expanded child, with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing first means that a child change raised while the children execute leaves a
        // fresh bit.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.collapsedContent);
        ViewDataBinding.executeBindingsOn(this.expandedContent);
    }

    /* flag mapping
        flag 0 (0x1L): collapsed
        flag 1 (0x2L): expanded
        flag 2 (0x4L): null
    flag mapping end*/
    static {
        // Includes are keyed by the slot of the view that holds them: slot 2 holds the collapsed
        // wrapper in slot 7, and slot 3 the expanded wrapper in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2,
                new String[]{"trolley_summary_view_collapsed_wrapper"},
                new int[]{7},
                new int[]{R.layout.trolley_summary_view_collapsed_wrapper});
        sIncludes.setIncludes(3,
                new String[]{"trolley_summary_view_expanded_wrapper"},
                new int[]{8},
                new int[]{R.layout.trolley_summary_view_expanded_wrapper});
        // Views with plain ids are mapped straight to their slots, here 6 and 9 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.drawer_left_handle, 9);
        sViewsWithIds.put(R.id.drawer_right_handle, 10);
        sViewsWithIds.put(R.id.checkout_button, 11);
        sViewsWithIds.put(R.id.book_slot_button, 12);
    }
}
