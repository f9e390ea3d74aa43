/*
 * Binds a password input layout that has several root views instead of one. It wires twelve views
 * into the parent binding: dividers, labels, icons, an EditText, a validation view, and layout
 * helpers such as a barrier, a group and a space. No variables or observable fields are declared,
 * so the rebind cycle carries no data. invalidateAll sets one dirty bit and executeBindings only
 * clears it, which leaves all view updates to the code that holds the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.validation.password.PasswordValidationView;

public class PasswordFormBinding3 extends PasswordValidationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }

    /**
     * Takes an array of roots. mapBindings scans all of them and fills 12 slots, which the private
     * constructor then casts by index.
     */
    public PasswordFormBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }

    private PasswordFormBinding3(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root, so the array must not be empty. Each cast depends on
        // its slot holding the matching view type, and a mismatch throws a ClassCastException
        // during construction.
        super(bindingComponent, root[0], 0
                , (Barrier) bindings[8]
                , (Group) bindings[10]
                , (Space) bindings[9]
                , (View) bindings[5]
                , (PasswordValidationView) bindings[11]
                , (View) bindings[0]
                , (ImageView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (EditText) bindings[3]
        );
        // The tag that each view carried for mapping is cleared once the view has been captured.
        this.barrier.setTag(null);
        this.errorGroup.setTag(null);
        this.spacer.setTag(null);
        this.inputLayoutDivider.setTag(null);
        this.resetPasswordPasswordValidation.setTag(null);
        this.bottomDivider.setTag(null);
        this.textInputIcon.setTag(null);
        this.firstLabel.setTag(null);
        this.textInputHint.setTag(null);
        this.textInputHintSmall.setTag(null);
        this.textInputErrorIcon.setTag(null);
        this.textInputView.setTag(null);
        // Every root in the array gets the binding tag, so the binding can be found from any of
        // them.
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
            mDirtyFlags = 0;
        }
    }
}
