/*
 * Binds the trolley screen to a TrolleyContract view model and drives a nested binding from its
 * loading state. The root is mapped into a six-slot array. Slot 0 is the root FrameLayout, slot 1
 * the binding of the included layout, and slots 2 to 5 come from the id table. The loading
 * LiveData uses field slot 0 and the nested binding slot 1. Dirty bits are 0x1 for loading, 0x2
 * for a nested change, 0x4 for the view model and 0x8 for a full refresh. Invalidation, pending
 * checks, the lifecycle owner and the binding pass are all passed on to the nested binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.trolley3.TrolleyContract;
import com.alrato.groceries.features.trolley.view.TrolleySummaryView;
import com.alrato.groceries.shared.views.error.ErrorView;

public class TrolleyFragmentBinding2 extends TrolleyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six is the slot count; the include entry sits under the root at index 0 and fills slot 1
        // with the binding for trolley_fragment_signed_in_empty.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"trolley_fragment_signed_in_empty"},
            new int[] {1},
            new int[] {com.alrato.groceries.R.layout.trolley_fragment_signed_in_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alrato.groceries.R.id.trolley_signed_in_content, 2);
        sViewsWithIds.put(com.alrato.groceries.R.id.trolley_signed_in_recyclerview, 3);
        sViewsWithIds.put(com.alrato.groceries.R.id.trolley_summary_view, 4);
        sViewsWithIds.put(com.alrato.groceries.R.id.trolley_error_view, 5);
    }
    private long mDirtyFlags = -1L;

    public TrolleyFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrolleyFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the loading LiveData and the nested binding.
        super(bindingComponent, root, 2
            , (ErrorView) bindings[5]
            , (FrameLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (ActionButtonBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (TrolleySummaryView) bindings[4]
            );
        // Clears the root's mapping tag now that it is held as container.
        this.container.setTag(null);
        // Links the nested binding to this one as its containing binding.
        setContainedBinding(this.summaryBinding);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside mask 0xd, so a full refresh re-reads the loading value.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated as well, so a full refresh also redraws the included
        // layout.
        summaryBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the nested binding counts as pending here too.
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            setViewModel((TrolleyContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TrolleyContract ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside mask 0xd, so a new model re-reads and re-registers observeLoading.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to the nested binding, so LiveData in the included layout is
        // observed against it too.
        summaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData and slot 1 the nested binding, matching the
        // registrations.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onIncludedChanged((ActionButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> ViewModelObserveLoading, int fieldId) {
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
    private boolean onIncludedChanged(ActionButtonBinding Included, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 lies outside mask 0xd, so a nested change does not re-read loading;
                        // it only leads to the executeBindingsOn call at the end of the pass.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrolleyContract viewModel = mViewModel;
        boolean viewModelObserveLoadingGetBoolean0 = false;

        // Example: observeLoading changing to true sets 0x1; 0x1 & 0xd is nonzero, so the value is
        // read and passed to setEnabled(true). A null model or a null value unboxes to false.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> viewModelObserveLoading = viewModel != null ? viewModel.observeLoading() : null;
            updateLiveDataRegistration(0, viewModelObserveLoading);
            viewModelObserveLoadingGetBoolean0 = ViewDataBinding.safeUnbox(
                    viewModelObserveLoading != null ? viewModelObserveLoading.getValue() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.summaryBinding.setEnabled(viewModelObserveLoadingGetBoolean0);
        }
        // Runs the nested binding's own pending pass on every call, after its enabled value has
        // been set.
        executeBindingsOn(summaryBinding);
    }
}
