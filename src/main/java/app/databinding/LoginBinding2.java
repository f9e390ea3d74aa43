/*
 * Binds the login screen. It maps a 16-slot view tree that contains five included layouts, hands
 * the views and nested bindings to LoginFragmentBinding2, and keeps those nested bindings in step
 * with itself. Invalidation, pending checks, the lifecycle owner and binding execution are each
 * forwarded to all five child bindings, so the screen and its included parts rebind together. A
 * change reported for local field 0 to 4 sets that field's own bit in mDirtyFlags, while
 * invalidateAll sets 0x20.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class LoginBinding2 extends LoginFragmentBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 1 holds one include, placed in slot 3, and slot 2 holds four includes placed in
        // slots 4 to 7. Each is paired with its layout resource, so the parent slots mark where
        // the included layouts sit in the tree.
        includes.setIncludes(1, 
            new String[] {"login_footer_view"},
            new int[] {3},
            new int[] {R.layout.login_footer_view});
        includes.setIncludes(2, 
            new String[] {"login_form_container", "login_soft_locked_layout", "login_reset_password_success", "login_hard_locked_layout"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.login_form_container, R.layout.login_soft_locked_layout, R.layout.login_reset_password_success, R.layout.login_hard_locked_layout});
        // The plain views take slots 8 to 15. Together with the containers in slots 0 to 2 and the
        // includes in 3 to 7, every one of the 16 slots is assigned.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.login_close, 8);
        viewIds.put(R.id.login_layout, 9);
        viewIds.put(R.id.login_logo, 10);
        viewIds.put(R.id.logo_spacing, 11);
        viewIds.put(R.id.login_form_card_spacing, 12);
        viewIds.put(R.id.register_button, 13);
        viewIds.put(R.id.privacy_notice_text, 14);
        viewIds.put(R.id.register_group, 15);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public LoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 matches the slot count declared for the includes above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIds));
    }
    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields this binding can observe, matching cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (ViewFlipper) bindings[2]
            , (ImageButton) bindings[8]
            , (ProgressButtonBinding) bindings[3]
            , (PasswordFormBinding2) bindings[4]
            , (Space) bindings[12]
            , (ErrorInformationBinding) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[10]
            , (FrameLayout) bindings[0]
            , (EditTextFormBinding) bindings[5]
            , (Space) bindings[11]
            , (TextView) bindings[14]
            , (View) bindings[13]
            , (Group) bindings[15]
            , (SignInPromptBinding) bindings[6]
            );
        this.loginContentFlipper.setTag(null);
        // Registering each nested binding as contained routes its rebind requests through this
        // binding rather than scheduling them on its own.
        setContainedBinding(this.forgotSigningContent);
        setContainedBinding(this.signingContent);
        setContainedBinding(this.hardLockedContent);
        this.frame.setTag(null);
        setContainedBinding(this.softLockedContent);
        // The RelativeLayout in slot 1 is kept here because the superclass constructor does not
        // take it.
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(this.resetPasswordSuccessContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any change bits already set are replaced by the
                // single 0x20 bit, which no field handler sets. The children must be invalidated
                // one by one because each keeps its own flags.
                mDirtyFlags = 0x20L;
        }
        forgotSigningContent.invalidateAll();
        signingContent.invalidateAll();
        softLockedContent.invalidateAll();
        resetPasswordSuccessContent.invalidateAll();
        hardLockedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each child in turn, returning at the first one with
        // work pending. false means neither this binding nor any of the five children needs a
        // pass.
        if (forgotSigningContent.hasPendingBindings()) {
            return true;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every child gets the same owner, so lifecycle-aware observation inside the included
        // layouts follows this screen's lifecycle rather than none.
        super.setLifecycleOwner(lifecycleOwner);
        forgotSigningContent.setLifecycleOwner(lifecycleOwner);
        signingContent.setLifecycleOwner(lifecycleOwner);
        softLockedContent.setLifecycleOwner(lifecycleOwner);
        resetPasswordSuccessContent.setLifecycleOwner(lifecycleOwner);
        hardLockedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the handler, and any id outside 0 to 4 is reported as no change. For
        // example, a change on field 2 sets 0x4 and a later one on field 4 ORs in 0x10, giving
        // 0x14 until the next pass clears it.
        switch (localFieldId) {
            case 0 :
                return onFooterChanged((EditTextFormBinding) object, fieldId);
            case 1 :
                return onSoftLockedChanged((PasswordFormBinding2) object, fieldId);
            case 2 :
                return onLoginFormChanged((ProgressButtonBinding) object, fieldId);
            case 3 :
                return onHardLockedChanged((SignInPromptBinding) object, fieldId);
            case 4 :
                return onResetPasswordChanged((ErrorInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoginFormChanged(ProgressButtonBinding HeaderBinding, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Other field ids return false, so the superclass
        // schedules no rebind for them.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSoftLockedChanged(PasswordFormBinding2 FormBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onResetPasswordChanged(ErrorInformationBinding ExtrasBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterChanged(EditTextFormBinding FooterBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHardLockedChanged(SignInPromptBinding SocialBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are reset under the lock before the children run, so a change arriving during the
        // pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings inside this same pass, in the order listed, so
        // included layouts never lag a frame behind the screen.
        executeBindingsOn(forgotSigningContent);
        executeBindingsOn(signingContent);
        executeBindingsOn(softLockedContent);
        executeBindingsOn(resetPasswordSuccessContent);
        executeBindingsOn(hardLockedContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
