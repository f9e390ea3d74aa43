/*
 * Binds a login layout to its superclass. The root is a linear layout that holds an information
 * view, a password input and a view stub, and two of the superclass arguments are passed as null.
 * The stub is wrapped in a ViewStubProxy so that any binding it inflates later is refreshed along
 * with this one. Beyond that the class tracks one dirty bit, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.EditPasswordFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;

public class LoginBindingImpl extends PasswordFormBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_information_view, 1);
        sViewsWithIds.put(R.id.email_stub, 2);
        sViewsWithIds.put(R.id.login_password, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: the root linear layout goes in slot 0 and the three id-mapped
        // views go in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[2])
            , null
            , null
            , (com.alrato.groceries.shared.views.information.InformationView) bindings[1]
            , (com.alrato.groceries.shared.views.EditPasswordFormInputView) bindings[3]
            );
        // Links the stub proxy back to this binding, so the layout the stub inflates later is
        // bound as part of this one.
        this.validationStub.setContainingBinding(this);
        // The root layout from slot 0 is kept only privately, and the superclass gets no reference
        // to it.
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
        // Until the stub has inflated, getBinding is null and there is nothing nested to run.
        // After that, the nested binding's pending work runs in the same pass as this one.
        if (validationStub.getBinding() != null) {
            executeBindingsOn(validationStub.getBinding());
        }
    }
}
