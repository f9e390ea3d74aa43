/*
 * Concrete binding for the multiline text input layout, built from an array of root views rather
 * than a single root. It observes nothing and sets no values, so each pass only clears the single
 * dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CustomizableMultilineEditTextBindingImpl extends CustomizableMultilineEditTextBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All nine views are found by their layout tags across every root; no id table is used.
     */
    public CustomizableMultilineEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The first root becomes the binding's root view. The local field count is zero because
     * nothing is observed.
     */
    private CustomizableMultilineEditTextBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order follows the tags in the layout, not field order. For example, rootBackground
        // is slot 0 and inputLayoutDivider is slot 5.
        super(bindingComponent, roots[0], 0
            , (View) bindings[5]
            , (View) bindings[0]
            , (ImageView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            , (EditText) bindings[3]
            );
        // Clears each layout tag that was used to find a view once its slot is filled.
        this.inputLayoutDivider.setTag(null);
        this.rootBackground.setTag(null);
        this.textInputErrorIcon.setTag(null);
        this.textInputErrorText.setTag(null);
        this.textInputHint.setTag(null);
        this.textInputHintSmall.setTag(null);
        this.textInputIcon.setTag(null);
        this.textInputInfoText.setTag(null);
        this.textInputView.setTag(null);
        // Attaches this binding to every root in the array, not only the first.
        setRootTag(roots);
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
        // No variables: the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flag is what makes hasPendingBindings report
        // false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
