/*
 * Concrete data binding for the login form, with no variables of its own. It maps the layout's
 * views, links the email view stub back to this binding so the stub's later inflation is tied to
 * it, and keeps a single dirty flag. Construction maps six slots from the root, marks everything
 * dirty and requests a rebind. executeBindings clears the flag and, once the stub has been
 * inflated, also runs the pending bindings of the stub's binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.alrato.groceries.R;

public class LoginBinding extends PasswordFormBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each ID maps to its slot in the bindings array handed to the superclass. Slot 0 is the
        // root LinearLayout, which gives the six slots passed to mapBindings.
        sViewsWithIds.put(R.id.login_information_view, 1);
        sViewsWithIds.put(R.id.email_stub, 2);
        sViewsWithIds.put(R.id.login_password, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.login_forgotten_password, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, so every bit counts as dirty before the constructor finishes; invalidateAll
     * then narrows it to the single bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.alrato.groceries.shared.views.information.InformationView) bindings[1]
            , (com.alrato.groceries.shared.views.EditPasswordFormInputView) bindings[3]
            );
        this.validationStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        if (this.validationStub.getBinding() != null) {
            executeBindingsOn(this.validationStub.getBinding());
        }
    }
}
