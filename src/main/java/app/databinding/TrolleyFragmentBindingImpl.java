/*
 * Concrete binding for the trolley screen. The public constructor maps the inflated tree into
 * seven slots, where the FrameLayout in slot 2 contains two included layouts in slots 4 and 5. The
 * private constructor passes these to the superclass and links both nested bindings to this one. A
 * 64-bit dirty mask records what changed: bits 0 and 1 for the two nested bindings, bit 2 for the
 * view model and bit 3 for a full invalidate. executeBindings snapshots and clears the mask,
 * pushes the view model into signedInBinding when bit 2 or 3 is set, then runs both nested
 * bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;
import app.trolley3.TrolleyContract;

public class TrolleyFragmentBindingImpl extends TrolleyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the slot count. setIncludes(2, ...) records that the view in slot 2
        // holds the two includes: "trolley_fragment_signed_out" goes to slot 4 and
        // "trolley_fragment_signed_in" to slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"trolley_fragment_signed_out", "trolley_fragment_signed_in"},
            new int[] {4, 5},
            new int[] {R.layout.trolley_fragment_signed_out,
                R.layout.trolley_fragment_signed_in});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are listed only for slots 3 and 6. The other slots are filled by mapBindings from
        // the views' tags, which the constructor clears once the views are bound.
        sViewsWithIds.put(R.id.toolbar_container, 3);
        sViewsWithIds.put(R.id.trolley_container, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public TrolleyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrolleyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the two observed nested bindings, which match onFieldChange cases 0 and
        // 1. Slot 3 is wrapped with ToolbarWithTitleBinding.bind, or becomes null when absent.
        // Slot 5 goes to signedInBinding and slot 4 to signedOutBinding.
        super(bindingComponent, root, 2
            ,(com.google.android.material.appbar.AppBarLayout) bindings[1]
            ,(bindings[3] != null) ? ToolbarWithTitleBinding.bind((View) bindings[3]) : null
            ,(android.widget.LinearLayout) bindings[6]
            ,(TrolleyBinding) bindings[5]
            ,(TrolleySignedInBinding) bindings[4]
            );
        this.appBarLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links each nested binding to this one, so a rebind that a nested binding requests is
        // routed through this binding.
        setContainedBinding(this.signedInBinding);
        setContainedBinding(this.signedOutBinding);
        setRootTag(root);
        // Sets bit 3 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits. In executeBindings, bit 3 alone already
                // triggers the view model push through mask 0xc.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated too, so a full refresh also reaches their views.
        signedOutBinding.invalidateAll();
        signedInBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending for this binding.
        if (signedOutBinding.hasPendingBindings()) {
            return true;
        }
        if (signedInBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted, and it is routed to setViewModel. Any other id leaves
        // state unchanged and returns false.
        if (31 == variableId) {
            setViewModel((TrolleyContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrolleyContract ViewModel) {
        // Stores the value and sets bit 2 (0x4), then notifies property 31 and schedules a rebind.
        // The value reaches signedInBinding only later, in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down, so the nested bindings observe lifecycle-aware data with
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        signedOutBinding.setLifecycleOwner(lifecycleOwner);
        signedInBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is signedOutBinding and 1 is signedInBinding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSignedOutBinding((TrolleySignedInBinding) object, fieldId);
            case 1 :
                return onChangeSignedInBinding((TrolleyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignedOutBinding(TrolleySignedInBinding SignedOutBinding, int fieldId) {
        // fieldId 0 is the library's id for all properties of the object. Only a whole-object
        // change sets bit 0 and returns true; changes to single properties are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignedInBinding(TrolleyBinding SignedInBinding, int fieldId) {
        // Same rule as above, but it sets bit 1 for signedInBinding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock. Changes flagged while this pass runs land in
        // a fresh mask and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrolleyContract viewModel = mViewModel;
        // 0xc covers bits 2 and 3. After setViewModel the mask is 0x4, and 0x4 & 0xc = 0x4, so the
        // view model is pushed. After only a nested change the mask is 0x1, and 0x1 & 0xc = 0, so
        // nothing is pushed.
        if ((dirtyFlags & 0xcL) != 0) {
            // Only signedInBinding receives the view model; signedOutBinding gets none here.
            this.signedInBinding.setViewModel(viewModel);
        }
        // Runs each nested binding's pending work on every pass, whatever bits this binding had.
        executeBindingsOn(signedOutBinding);
        executeBindingsOn(signedInBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
