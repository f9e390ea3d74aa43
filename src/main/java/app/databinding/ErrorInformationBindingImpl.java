/*
 * Concrete binding for the error information layout, extending ErrorInformationBinding. It maps
 * four views into slots: the root LinearLayout at 0, kept in mboundView0, and an InformationView,
 * a ButtonWithProgressBar and a TextView at 1 to 3, found through sViewsWithIds. Its only state is
 * a dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.information.InformationView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public class ErrorInformationBindingImpl extends ErrorInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array built by mapBindings and must match the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.error_message, 1);
        sViewsWithIds.put(R.id.customer_service_button, 2);
        sViewsWithIds.put(R.id.return_sign_in, 3);
    }

    /**
     * The root layout is held here because the parent constructor takes only the three child
     * views.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits start set, so a binding reports pending work before any invalidation.
     */
    private long mDirtyFlags = -1L;

    public ErrorInformationBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the size of the bindings array: the root plus three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ErrorInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in the parent constructor's order, so slot 2 (the button) comes before
        // slot 1 (the error message view).
        super(bindingComponent, root, 0
                , (ButtonWithProgressBar) bindings[2]
                , (InformationView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was already read by mapBindings, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, the pass only resets the flags, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
