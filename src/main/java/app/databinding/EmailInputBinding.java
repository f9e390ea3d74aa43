/*
 * Binds the email input form layout on the EditTextFormBinding base. The public constructor has
 * mapBindings collect six views into an array, with the root at index 0 and the rest at the
 * indices viewIds gives, and the private constructor hands them to the superclass in its parameter
 * order. The layout has no binding expressions, so a rebind only clears the dirty flags.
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
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;

public class EmailInputBinding extends EditTextFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each value is the array slot mapBindings fills with that id's view; slots 1 to 5 plus
        // the root at 0 give the six-slot array.
        viewIds.put(R.id.error_message_layout, 1);
        viewIds.put(R.id.error_message, 2);
        viewIds.put(R.id.form_container, 3);
        viewIds.put(R.id.email_label, 4);
        viewIds.put(R.id.email_input, 5);
    }

    /**
     * Starts at -1 so every bit reads as pending until invalidateAll in the constructor sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @SuppressWarnings("unused")
    public EmailInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 6, includedLayouts, viewIds)
        );
    }

    private EmailInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (EditTextFormInputView) bindings[5],
                (TextView) bindings[4],
                (InformationView) bindings[2],
                (FrameLayout) bindings[1],
                (LinearLayout) bindings[3],
                null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings relied on, then setRootTag links this binding to the root
        // view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing anything.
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
