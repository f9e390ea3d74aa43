/*
 * Concrete binding for the loading layout that turns progressValue into the root's background.
 * setProgressValue stores the value, raises bit 0x1, notifies listeners and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock.
 * When either bit is set, it paints the root FrameLayout, using the white color resource if the
 * value is null.
 */
package app.databinding.common;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.resources7.BR;
import app.resources7.ColorRes;
import app.resources7.IdRes;

public class LoadingViewBindingImpl extends LoadingViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar goes to slot 1 and the root frame takes slot 0, which is why
        // mapBindings is given two slots.
        sViewsWithIds.put(IdRes.indeterminate_progress_bar, 1);
    }

    private long mDirtyFlags = -1L;

    public LoadingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced. Because the 0x3 mask
                // in executeBindings also covers 0x2, the background is still redrawn.
                mDirtyFlags = 2L;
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
            // Only progressValue is handled; any other id returns false. A value that is not an
            // Integer fails the cast.
            if (BR.progressValue == variableId) {
                setProgressValue((Integer) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    @Override
    public void setProgressValue(@Nullable Integer ProgressValue) {
        this.progressValue = ProgressValue;
        synchronized(this) {
            // ORs in the bit so that flags already pending, such as 0x2 from invalidateAll, are
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.progressValue);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a bit raised while binding is
            // running stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer progressValue = this.progressValue;
        boolean progressValueNull6 = false;
        // For example, after setProgressValue alone the flags are 0x1, and 0x1 & 0x3 is nonzero;
        // after invalidateAll they are 0x2, which is also nonzero. Either way the background is
        // rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                // read progressValue == null
                progressValueNull6 = (progressValue) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(progressValueNull6) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // background is white when no value is set, otherwise the value as a color
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(progressValueNull6 ? ViewDataBinding.getColorFromResource(rootLayout, ColorRes.white) : progressValue));
        }
    }
}
