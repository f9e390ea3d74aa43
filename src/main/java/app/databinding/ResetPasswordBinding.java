/*
 * Implements the reset-password screen with data binding. The screen is a ViewFlipper root that
 * includes a form screen and a success screen, each with its own binding. The class binds no views
 * itself. It owns the two child bindings and forwards invalidation, the lifecycle owner and
 * pending checks to them, and executeBindings runs theirs. A full change reported by either child
 * sets a dirty bit here so the parent is rebound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class ResetPasswordBinding extends ResetPasswordFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending until invalidateAll in the constructor sets it
     * to the single invalidate bit 0x4.
     */
    private long mDirtyFlags = -1L;

    private ResetPasswordBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root,
                                 @NonNull Object[] bindings) {
        // Slot 0 is the flipper root, slot 1 the form include cast to PasswordFormBinding and slot
        // 2 the success include cast to ResetPasswordBinding3. The 2 is the number of child
        // bindings watched as local fields.
        super(bindingComponent, root, 2,
                (PasswordFormBinding) bindings[1],
                (ResetPasswordBinding3) bindings[2],
                (ViewFlipper) bindings[0]);
        // Registering both includes as contained bindings routes their rebind requests through
        // this binding.
        this.setContainedBinding(this.header);
        this.setContainedBinding(this.content);
        this.flipper.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public ResetPasswordBinding(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                        sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }

        // The children are invalidated too, so a full refresh redraws both included screens.
        this.header.invalidateAll();
        this.content.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or either child still has unbound changes.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the header child and 1 the content child; an unknown id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ResetPasswordBinding3) object, fieldId);
            case 1:
                return onChangeContent((PasswordFormBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(ResetPasswordBinding3 Header, int fieldId) {
        // fieldId 0 is BR._all, a change of every property of the child; any other field id is
        // ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContent(PasswordFormBinding Content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change reported during their run leaves
        // a new pending bit rather than being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.content);
    }

    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
    static {
        // Three binding slots. Both includes sit inside slot 0, the flipper, and land in slots 1
        // and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"reset_password_fragment_screen", "reset_password_fragment_success_screen"},
                new int[]{1, 2},
                new int[]{R.layout.reset_password_fragment_screen, R.layout.reset_password_fragment_success_screen});
        // No views are looked up by id, only the root and the two includes.
        sViewsWithIds = null;
    }
}
