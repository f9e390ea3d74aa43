/*
 * Binds a frame layout holding a loading view, a content container and expandable text, on the
 * OrderDetailsExpandableDetailsItemBinding base. mapBindings fills a four-slot array from viewIds,
 * and the loading view at index 1 is wrapped in its own LoadingShimmerBinding before being passed
 * up. With no binding expressions, executeBindings only resets the dirty flags that invalidateAll
 * raises.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class LoadingContentBinding extends OrderDetailsExpandableDetailsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.loading, 1);
        // This id comes from another package's R class rather than the app's, so the content view
        // must carry that id for slot 2 to be filled.
        viewIds.put(com.igreenwood.loupe.R.id.content, 2);
        viewIds.put(R.id.expandable_text, 3);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    @SuppressWarnings("unused")
    public LoadingContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private LoadingContentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // When slot 1 is empty, the superclass receives null instead of a nested binding.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (TextView) bindings[3],
                bindings[1] != null ? LoadingShimmerBinding.bind((View) bindings[1]) : null
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
