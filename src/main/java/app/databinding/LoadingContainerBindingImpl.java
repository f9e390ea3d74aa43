/*
 * Wraps a FrameLayout whose content is an included loading layout with its own child binding, and
 * forwards the binding lifecycle to that child. The static include table tells mapBindings that
 * slot 1 holds the include, and the constructor registers it as a contained binding. Invalidation,
 * pending checks, the lifecycle owner and execution then cascade from this parent to the child.
 * The parent has no variables of its own, so its dirty flags only record that something changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class LoadingContainerBindingImpl extends LoadingItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 is the root FrameLayout, 1 is the included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include belongs to the view at index 0 (the root); the layout tagged "loading_view"
        // is bound into slot 1 and comes from R.layout.loading_view.
        sIncludes.setIncludes(0
            , new String[] {"loading_view"}
            , new int[] {1}
            , new int[] {R.layout.loading_view});
        sViewsWithIds = null;
    }

    public LoadingContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the child binding is observed as local field 0, which is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (app.databinding.common.LoadingViewBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Registering the child lets its changes reach onFieldChange as local field 0.
        setContainedBinding(this.loadingViewModel);
        this.loadingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the whole tree rebinds in the same pass.
        loadingViewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the parent report pending work, even when the parent's
        // own flags are clear.
        if (loadingViewModel.hasPendingBindings()) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingViewModel((app.databinding.common.LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingViewModel(app.databinding.common.LoadingViewBinding LoadingViewModel, int fieldId) {
        // Only field id 0 of the child marks this binding dirty; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the child observes data with the same lifecycle as the parent.
        loadingViewModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being inspected; the only work is running the child's
            // pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingViewModel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
