/*
 * Binds a login screen whose content flipper holds four included layouts, one each for the form,
 * soft-locked, reset-success and hard-locked states. The binding declares no variables of its own,
 * so change callbacks from its five observed fields only set dirty bits. Each rebind pass clears
 * those bits and then runs the four included bindings. Invalidation, pending checks and the
 * lifecycle owner are passed to all four included bindings along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class LoginFragmentBinding3 extends LoginFragmentBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 1, the flipper, holds the four included layouts, and their bindings go
        // to slots 2 to 5 in the order listed.
        sIncludes.setIncludes(1, 
            new String[] {"login_form_container", "login_soft_locked_layout", "login_reset_password_success", "login_hard_locked_layout"},
            new int[] {2, 3, 4, 5},
            new int[] {com.alrato.groceries.R.layout.login_form_container,
                com.alrato.groceries.R.layout.login_soft_locked_layout,
                com.alrato.groceries.R.layout.login_reset_password_success,
                com.alrato.groceries.R.layout.login_hard_locked_layout});
        // Seven more views are found by resource id and take slots 6 to 12; together with slots 0
        // to 5 they make the thirteen slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_close, 6);
        sViewsWithIds.put(R.id.login_logo, 7);
        sViewsWithIds.put(R.id.logo_spacing, 8);
        sViewsWithIds.put(R.id.login_form_card_spacing, 9);
        sViewsWithIds.put(R.id.register_button, 10);
        sViewsWithIds.put(R.id.privacy_notice_text, 11);
        sViewsWithIds.put(R.id.register_group, 12);
    }

    public LoginFragmentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, one for each case in onFieldChange. Two
        // constructor arguments are null, so the parent fields they fill are null for this layout
        // and must be checked for null before use.
        super(bindingComponent, root, 5
            , (android.widget.ViewFlipper) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , null
            , (app.databinding.PasswordFormBinding2) bindings[2]
            , (android.widget.Space) bindings[9]
            , (app.databinding.ErrorInformationBinding) bindings[5]
            , null
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (app.databinding.EditTextFormBinding) bindings[3]
            , (android.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (app.databinding.SignInPromptBinding) bindings[4]
            );
        this.loginContentFlipper.setTag(null);
        // Marks the included bindings as contained in this one, so they rebind through it.
        setContainedBinding(this.signingContent);
        setContainedBinding(this.hardLockedContent);
        this.frame.setTag(null);
        setContainedBinding(this.softLockedContent);
        setContainedBinding(this.resetPasswordSuccessContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The check stops at the first binding with pending work; the order does not change the
        // result.
        if (signingContent.hasPendingBindings()) {
            return true;
        }
        if (softLockedContent.hasPendingBindings()) {
            return true;
        }
        if (resetPasswordSuccessContent.hasPendingBindings()) {
            return true;
        }
        if (hardLockedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full-rebind bit, sitting above the five per-field bits 0x1 to
                // 0x10.
                mDirtyFlags = 0x20L;
        }
        signingContent.invalidateAll();
        softLockedContent.invalidateAll();
        resetPasswordSuccessContent.invalidateAll();
        hardLockedContent.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        signingContent.setLifecycleOwner(lifecycleOwner);
        softLockedContent.setLifecycleOwner(lifecycleOwner);
        resetPasswordSuccessContent.setLifecycleOwner(lifecycleOwner);
        hardLockedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id from 0 to 4 sets its own bit, 0x1 shifted left by the id: for
        // example, id 3 sets 0x8. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSoftLocked((app.databinding.EditTextFormBinding) object, fieldId);
            case 1 :
                return onChangeFormContainer((app.databinding.PasswordFormBinding2) object, fieldId);
            case 2 :
                return onChangeResetPassword((app.databinding.ProgressButtonBinding) object, fieldId);
            case 3 :
                return onChangeHardLocked((app.databinding.SignInPromptBinding) object, fieldId);
            case 4 :
                return onChangeButtonInformation((app.databinding.ErrorInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSoftLocked(app.databinding.EditTextFormBinding SoftLocked, int fieldId) {
        // Only field id 0 marks this binding dirty; other ids return false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormContainer(app.databinding.PasswordFormBinding2 FormContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResetPassword(app.databinding.ProgressButtonBinding ResetPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHardLocked(app.databinding.SignInPromptBinding HardLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonInformation(app.databinding.ErrorInformationBinding ButtonInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The recorded bits are not read here; they only keep hasPendingBindings true until this
        // reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each included binding runs its own pending bindings, in the same order that
        // hasPendingBindings checks them.
        executeBindingsOn(signingContent);
        executeBindingsOn(softLockedContent);
        executeBindingsOn(resetPasswordSuccessContent);
        executeBindingsOn(hardLockedContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
