/*
 * Fills the reset-password success binding from its layout. mapBindings collects a FrameLayout
 * root and four id-mapped views into a five-slot array, and the constructor hands the four views
 * to the superclass. The class has no variables, so invalidateAll only sets one dirty bit and
 * requests a rebind, and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public class ResetPasswordBindingImpl extends ResetPasswordBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow this list: icon, header, description, sign-in button.
        sViewsWithIds.put(R.id.reset_password_information_icon, 1);
        sViewsWithIds.put(R.id.reset_password_success_header, 2);
        sViewsWithIds.put(R.id.reset_password_success_description, 3);
        sViewsWithIds.put(R.id.reset_password_success_sign_in, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The value -1 marks everything dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2 because the superclass takes description before header.
        // The order follows the slot numbers, which keeps the two texts from being swapped.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[4]
            );
        // The root FrameLayout from slot 0 is kept privately, and the superclass gets no reference
        // to it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    }
}
