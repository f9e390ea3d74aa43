/*
 * Binds the booked-slot layout whose root is a CoordinatorLayout. mapBindings walks the inflated
 * tree once and fills a ten-slot array using the static include and ID tables, and the private
 * constructor casts each slot into the fields of BookedSlotBinding. The nested loading binding is
 * registered as a contained binding, so invalidation, pending-binding checks, the lifecycle owner
 * and executeBindings are all forwarded to it. A change that the loading include reports on field
 * 0 only sets a dirty bit; executeBindings clears all bits and then runs the include's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot;

import app.databinding.common.LoadingViewBinding;
import app.databinding.common.ToolbarWithTitleBinding;

public class EmptyOrdersBinding extends BookedSlotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the app bar, 2 the card layout and 3 to 9 the views placed
        // by the tables below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The loading_view include sits inside the view at slot 2, the card layout, and its
        // binding lands in slot 4.
        sIncludes.setIncludes(2,
                        new String[] {"loading_view"},
                        new int[] {4},
                        new int[] {R.layout.loading_view});
        // Maps each view ID to a fixed slot; slot 4 is absent from this table because the include
        // fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 3);
        sViewsWithIds.put(R.id.orders_recycler, 5);
        sViewsWithIds.put(R.id.empty_orders_compensation_space, 6);
        sViewsWithIds.put(R.id.empty_orders_title, 7);
        sViewsWithIds.put(R.id.empty_orders_group, 8);
        sViewsWithIds.put(R.id.amend_order_widget, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final AppBarLayout mboundView1;
    /**
     * Each cast assumes the view type that the tables put at that index, so a mismatch throws
     * ClassCastException when the binding is built.
     */
    private EmptyOrdersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single case in
        // onFieldChange. The toolbar slot is bound with ToolbarWithTitleBinding.bind only when a
        // view was found there; otherwise null is stored.
        super(bindingComponent, root, 1
            , (ComposeView) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (Space) bindings[6]
            , (Group) bindings[8]
            , (TextView) bindings[7]
            , (LoadingViewBinding) bindings[4]
            , (RecyclerView) bindings[5]
            , bindings[3] != null ? ToolbarWithTitleBinding.bind((View) bindings[3]) : null
            );
        // Clears the view tags that mapBindings used to locate these views; the root and the app
        // bar are cleared the same way next.
        this.cardLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the include to this binding as its container, so rebind requests from the include
        // are routed through here.
        setContainedBinding(this.loadingInclude);
        setRootTag(root);
        // Replaces the all-ones value that mDirtyFlags starts with by the single bit 0x4 and
        // schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Marks this binding dirty, invalidates the include too, then asks for a rebind; the lock
     * keeps flag writes consistent with the other synchronized blocks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        loadingInclude.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or the include still has work, so a caller waiting
     * for pending bindings also waits for the loading view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 29 and routes it to setBookedSlot; any other id returns false, so
     * the caller learns the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setBookedSlot((BookedSlot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBookedSlot(@Nullable BookedSlot BookedSlot) {
        this.bookedSlot = BookedSlot;
    }

    /**
     * Forwards the owner so the include observes the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the loading include; changes from any other local field are reported as
     * unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field 0 of the include counts: it sets bit 0x1 and returns true so a rebind follows,
     * while other field ids return false.
     */
    private boolean onLoadingChanged(LoadingViewBinding Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Every dirty bit is reset before the include's bindings run, so a change arriving during that
     * run sets fresh bits and is not wiped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings scans root into ten slots using the two tables, then the
     * private constructor wires them.
     */
    public EmptyOrdersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
}
