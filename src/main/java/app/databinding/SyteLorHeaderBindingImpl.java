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

import app.trolley.content.CountItem;

import com.alrato.groceries.R;

/**
 * Concrete header binding that writes the order's item count into text.
 */
public class SyteLorHeaderBindingImpl extends SyteLorHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    private SyteLorHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root,
                                     @NonNull Object[] bindings) {
        // No observable fields, so the local field count is 0. Slot 2, the shimmer mapped by id,
        // is bound with ShimmerFrameBinding.bind and becomes null when absent.
        super(bindingComponent,
                root,
                0,
                bindings[2] != null ? ShimmerFrameBinding.bind((View) bindings[2]) : null, //header
                (FrameLayout) bindings[0], //container
                (TextView) bindings[1]);
        this.container.setTag(null);
        this.text.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public SyteLorHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // Three slots: container is 0, text is 1, and header is 2 (mapped by id).
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                        sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit above the viewModel bit 0x1.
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
        // 8 is the viewModel variable id, as in the title binding. Any other id returns false.
        if (8 == variableId) {
            setViewModel((CountItem.Content) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CountItem.Content viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        CountItem.Content viewModel = null;
        int viewModelNumberOfItems = 0;
        String textText = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            viewModel = this.viewModel;
            // A null model counts as zero items.
            if (viewModel != null) {
                viewModelNumberOfItems = viewModel.getNumberOfItems();
            }
            // @{@plurals/shop_from_this_order_items_count(viewModel.numberOfItems, viewModel.numberOfItems)}
            textText = this.text.getResources().getQuantityString(
                    R.plurals.shop_from_this_order_items_count,
                    viewModelNumberOfItems,
                    viewModelNumberOfItems);
            TextViewBindingAdapter.setText(this.text, textText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
    }
}
