/*
 * Implements ShopFromOrderTitleBinding with data binding, showing a Content's name in the title
 * TextView. setViewModel stores the model, sets a dirty bit and requests a rebind. executeBindings
 * later takes a snapshot of the bits, clears them and writes the name, or null when no model is
 * set. mDirtyFlags is read and written only while holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.trolley.content.ProductCategoryKey.Content;

import com.alrato.groceries.R;

public class LoadingTextBinding extends ShopFromOrderTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation. Starting at -1 keeps the binding
     * pending until invalidateAll in the constructor resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    private LoadingTextBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root,
                               @NonNull Object[] bindings) {
        // The mapped array has three slots: 0 the container, 1 the title and 2 the view with id
        // R.id.loading. Slot 2 is wrapped in ShimmerFrameBinding only when a view was found, and
        // null is passed otherwise. Zero local fields means no observable is watched, which
        // matches onFieldChange always returning false.
        super(bindingComponent,
                root,
                0,
                bindings[2] != null ? ShimmerFrameBinding.bind((View) bindings[2]) : null, //loading_indicator
                (FrameLayout) bindings[0], //container
                (TextView) bindings[1]);
        // Clearing these tags removes the markers that mapBindings used to locate the views.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Sets the invalidate bit so the first pass writes the title even before any view model is
        // set.
        this.invalidateAll();
    }

    public LoadingTextBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                        sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false so the caller can tell it was
        // not handled.
        if (8 == variableId) {
            setViewModel((Content) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Content viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding see property id 8 change before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Content viewModel = null;
        String viewModelName = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The mask 0x3 covers both bits, so either a new view model or an invalidation (for
        // example 0x2 right after construction) rewrites the text.
        long dirtyFlagsTmp = dirtyFlags & 0x3L;

        if (dirtyFlagsTmp != 0) {
            viewModel = mViewModel;
        }
        if (dirtyFlagsTmp != 0) {
            if (viewModel != null) {
                viewModelName = viewModel.getName();
            }
        }
        if (dirtyFlagsTmp != 0) {
            // With no view model this writes null, which leaves the title empty.
            TextViewBindingAdapter.setText(this.titleView, viewModelName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
    }
}
