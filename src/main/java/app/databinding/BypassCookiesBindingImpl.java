/*
 * Binds a layout rooted at a LinearLayout that holds an edit text and two buttons. The public
 * constructor maps the inflated view tree into a four-slot array. The private constructor hands
 * slots 1 to 3 to the superclass and keeps slot 0 as the root. There are no variables and no
 * observed fields, so a rebind only clears the single dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class BypassCookiesBindingImpl extends BypassCookiesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so these three ids take slots 1 to 3, which is why the array size passed in the
        // constructor is 4.
        sViewsWithIds.put(R.id.bypass_cookies_edittext, 1);
        sViewsWithIds.put(R.id.bypass_cookies_override_button, 2);
        sViewsWithIds.put(R.id.bypass_cookies_clear_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public BypassCookiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BypassCookiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slot 3 comes
        // first, then slot 1 (the edit text), then slot 2. The zero is the count of observed local
        // fields.
        super(bindingComponent, root, 0
            ,(android.widget.Button) bindings[3]
            ,(android.widget.EditText) bindings[1]
            ,(android.widget.Button) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and it marks the whole binding as needing one pass of
                // executeBindings.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
