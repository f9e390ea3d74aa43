/*
 * Binds a FrameLayout-rooted layout that holds an app bar, a ViewFlipper, an included loading_view
 * and three ViewStubs, passing them to AppBarLayoutBinding in the constructor's fixed order. The
 * stubs are wrapped in ViewStubProxy and linked back to this binding, so their bindings exist only
 * once inflated, and executeBindings runs each of them only when it is non-null. navigation,
 * registered with setContainedBinding, receives the invalidate, pending-check and lifecycle calls
 * forwarded from here. A change on local field 0 sets a dirty bit so that a rebind follows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.LoadingViewBinding;
import app.databinding.common.ToolbarWithTitleBinding;

public class ToolbarFlipperBinding extends AppBarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the app bar, 3 the loading include, and 2 and 4 to 7 the
        // views mapped by ID below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include is declared on slot 0, the root itself, and its binding lands in slot 3.
        sIncludes.setIncludes(0,
                        new String[] {"loading_view"},
                        new int[] {3},
                        new int[] {com.alrato.groceries.R.layout.loading_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.flipper, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.error, 6);
        // The content stub is looked up by an ID from another library's R class rather than the
        // app's.
        sViewsWithIds.put(com.igreenwood.loupe.R.id.content, 7);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    private ToolbarFlipperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single case in
        // onFieldChange; slots 7, 6 and 5 must hold ViewStubs or the casts fail.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[7])
            , new ViewStubProxy((ViewStub) bindings[6])
            , (ViewFlipper) bindings[4]
            , (LoadingViewBinding) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[5])
            , bindings[2] != null ? ToolbarWithTitleBinding.bind((View) bindings[2]) : null
            );
        this.melbeLioToolbar.setTag(null);
        // Each stub proxy is told its containing binding, so the binding it creates on inflation
        // is attached to this one.
        this.content.setContainingBinding(this);
        this.error.setContainingBinding(this);
        // navigation becomes a child binding with this binding as its container.
        setContainedBinding(this.navigation);
        this.loading.setContainingBinding(this);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full rebind refreshes it too.
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is counted in this binding and in navigation; the stub bindings are not
        // consulted here.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 sets bit 0x1 and returns true; other field ids return false.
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

    @Override
    protected void executeBindings() {
        // Flags are cleared before the child passes run, so a change raised during them sets fresh
        // bits.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
        // getBinding stays null until the stub has been inflated, so stubs that were never
        // inflated are skipped.
        if (content.getBinding() != null) {
            executeBindingsOn(content.getBinding());
        }
        if (error.getBinding() != null) {
            executeBindingsOn(error.getBinding());
        }
        if (loading.getBinding() != null) {
            executeBindingsOn(loading.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Scans root into eight slots, then wires them through the private constructor.
     */
    public ToolbarFlipperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
}
