/*
 * Concrete binding for the button-with-progress-bar layout, built from an array of root views
 * rather than a single root. It has no variables, so its dirty flag only tracks whether the first
 * rebind has run. The constructor calls invalidateAll, and executeBindings resets the flag to 0.
 */
package app.databinding.common;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources7.IdRes;

public class ButtonWithProgressBarBindingImpl extends ButtonWithProgressBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the text view is found by id, at slot 2. Slots 0 and 1, the frame and the progress
        // bar, have no entry here.
        sViewsWithIds.put(IdRes.button_with_progress_bar_button_text, 2);
    }

    private long mDirtyFlags = -1L;

    public ButtonWithProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ButtonWithProgressBarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view. Slot 2 feeds textView and slot 1 feeds
        // progressBar.
        super(bindingComponent, roots[0], 0
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        // Tags every view in the roots array with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
