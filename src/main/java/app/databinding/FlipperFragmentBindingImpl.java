/*
 * Concrete binding for the flipper layout that wraps each of its four ViewStubs in a ViewStubProxy
 * and links every proxy back to this binding. It has no variables, so rebinding does little
 * besides clearing the dirty flag. It then forwards executeBindings to whichever stub layouts have
 * been inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.alrato.groceries.R;

public class FlipperFragmentBindingImpl extends FlipperFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots: 0 is the root ViewFlipper, 1 loading, 2 content, 3 empty, 4 error, which is why
        // mapBindings is sized 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(com.igreenwood.loupe.R.id.content, 2);
        sViewsWithIds.put(R.id.empty, 3);
        sViewsWithIds.put(R.id.error, 4);
    }

    private long mDirtyFlags = -1L;

    public FlipperFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FlipperFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order content, empty, error, flipper, loading, so the
        // slot indices here are 2, 3, 4, 0, 1 rather than ascending.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[4])
            , (ViewFlipper) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[1])
        );
        // Each proxy is given this binding before its stub can inflate; the proxy uses it when it
        // creates the binding for the inflated layout.
        this.contentStub.setContainingBinding(this);
        this.emptyStub.setContainingBinding(this);
        this.errorStub.setContainingBinding(this);
        this.flipper.setTag(null);
        this.loadingStub.setContainingBinding(this);
        setRootTag(root);
        // Requests the first rebind and sets mDirtyFlags to 0x1, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // A stub that has not been inflated yet has no binding, so only the stub layouts that have
        // already been inflated are rebound here.
        if (contentStub.getBinding() != null) {
            executeBindingsOn(contentStub.getBinding());
        }
        if (emptyStub.getBinding() != null) {
            executeBindingsOn(emptyStub.getBinding());
        }
        if (errorStub.getBinding() != null) {
            executeBindingsOn(errorStub.getBinding());
        }
        if (loadingStub.getBinding() != null) {
            executeBindingsOn(loadingStub.getBinding());
        }
    }
}
