/*
 * Binds an order actions layout made of four included sub-bindings and two spacers, driven by two
 * Boolean visibility flags and three click listeners. Each setter records a dirty bit and
 * schedules a rebind. executeBindings turns each flag into VISIBLE or GONE for an included button
 * and its neighbouring Space, and hands the listeners to the included bindings. On a full refresh
 * it also sets two button labels from string resources. Lifecycle owner, invalidation, pending
 * checks and execution are all forwarded to the four included bindings, so they update in step
 * with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class OrderDetailsActionsBinding extends OrderAmendingActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Space mboundView1;
    @NonNull
    private final Space mboundView2;
    /**
     * Bit layout: 0x1, 0x2, 0x4 and 0x8 mark changes in the four includes, 0x10 cancelEnabled,
     * 0x20 the primary listener, 0x40 the tertiary listener, 0x80 amendEnabled, 0x100 the
     * secondary listener, and 0x200 a full refresh. It starts at -1 so the binding reports pending
     * work before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // Seven view slots: the root and two spacers take slots 0 to 2, and the four included
        // layouts take slots 3 to 6. The two generic button includes share one layout resource but
        // get separate slots and separate bindings.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludedLayouts.setIncludes(0, new String[]{"order_details_list_item_cutoff", "order_checkout_databinding_button", "generic_action_light_databinding_button", "generic_action_light_databinding_button"}, new int[]{3, 4, 5, 6}, new int[]{R.layout.order_details_list_item_cutoff, R.layout.order_checkout_databinding_button, R.layout.generic_action_light_databinding_button, R.layout.generic_action_light_databinding_button});
        sViewsWithIds = null;
    }

    public OrderDetailsActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private OrderDetailsActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are tracked, one per included binding, matching the four cases handled
        // in onFieldChange.
        super(bindingComponent, root, 4
                , (app.databinding.ClickableButtonBinding2) bindings[5]
                , (app.databinding.ClickableButtonBinding2) bindings[6]
                , (app.databinding.ClickableButtonBinding) bindings[4]
                , (app.databinding.CutOffTextLayoutBinding) bindings[3]
        );
        // Registering each include as a contained binding routes its rebind requests through this
        // binding, so all of them are rebound together.
        setContainedBinding(this.amendButton);
        setContainedBinding(this.cancelButton);
        setContainedBinding(this.actionsView);
        setContainedBinding(this.dividerView);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Space) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Space) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so a full invalidation rewrites all
            // visibilities, texts and listeners.
            mDirtyFlags = 0x200L;
        }
        // The includes are invalidated too, so that their own views refresh. The executeBindingsOn
        // calls at the end of executeBindings then run them.
        dividerView.invalidateAll();
        actionsView.invalidateAll();
        amendButton.invalidateAll();
        cancelButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending work for the whole binding.
        if (dividerView.hasPendingBindings()) {
            return true;
        }
        if (actionsView.hasPendingBindings()) {
            return true;
        }
        if (amendButton.hasPendingBindings()) {
            return true;
        }
        if (cancelButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 7, 9, 13, 6 and 10 route to the five setters, and any other id returns false. A
        // value of the wrong type throws a ClassCastException.
        if (7 == variableId) {
            setCancelEnabled((Boolean) variable);
        } else if (9 == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        } else if (13 == variableId) {
            setTertiaryClickListener((android.view.View.OnClickListener) variable);
        } else if (6 == variableId) {
            setAmendEnabled((Boolean) variable);
        } else if (10 == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAmendEnabled(@Nullable Boolean amendEnabled) {
        this.amendEnabled = amendEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCancelEnabled(@Nullable Boolean cancelEnabled) {
        this.cancelEnabled = cancelEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTertiaryClickListener(@Nullable android.view.View.OnClickListener tertiaryClickListener) {
        this.tertiaryClickListener = tertiaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down to every include, so anything they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        dividerView.setLifecycleOwner(lifecycleOwner);
        actionsView.setLifecycleOwner(lifecycleOwner);
        amendButton.setLifecycleOwner(lifecycleOwner);
        cancelButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId numbers the four includes from 0 to 3, matching dirty bits 0x1 to 0x8. Only
        // fieldId 0 marks a change, and any other property id from an include is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeCheckoutButton((app.databinding.ClickableButtonBinding) object, fieldId);
            case 1:
                return onChangeCutoffItem((app.databinding.CutOffTextLayoutBinding) object, fieldId);
            case 2:
                return onChangeGenericButtonA((app.databinding.ClickableButtonBinding2) object, fieldId);
            case 3:
                return onChangeGenericButtonB((app.databinding.ClickableButtonBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckoutButton(app.databinding.ClickableButtonBinding CheckoutButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCutoffItem(app.databinding.CutOffTextLayoutBinding CutoffItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGenericButtonA(app.databinding.ClickableButtonBinding2 GenericButtonA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGenericButtonB(app.databinding.ClickableButtonBinding2 GenericButtonB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter racing with this pass leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean cancelEnabled = this.cancelEnabled;
        android.view.View.OnClickListener primaryClickListener = this.primaryClickListener;
        android.view.View.OnClickListener tertiaryClickListener = this.tertiaryClickListener;
        java.lang.Boolean amendEnabled = this.amendEnabled;
        android.view.View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        int cancelEnabledVisibility = 0;
        int amendEnabledVisibility = 0;

        if ((dirtyFlags & 0x210L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides the views.
            // Example: setCancelEnabled(false) leaves the flags at 0x10, which makes 0x10 & 0x210
            // nonzero, so actionsView's root and mboundView1 become GONE.
            boolean safeUnboxCancelEnabled = ViewDataBinding.safeUnbox(cancelEnabled);
            if ((dirtyFlags & 0x210L) != 0) {
                if (safeUnboxCancelEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            cancelEnabledVisibility = safeUnboxCancelEnabled ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The same pattern applies to amendEnabled: bit 0x80 or a full refresh decides the
            // visibility of amendButton's root and mboundView2.
            boolean safeUnboxAmendEnabled = ViewDataBinding.safeUnbox(amendEnabled);
            if ((dirtyFlags & 0x280L) != 0) {
                if (safeUnboxAmendEnabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            amendEnabledVisibility = safeUnboxAmendEnabled ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.amendButton.getRoot().setVisibility(amendEnabledVisibility);
            this.mboundView2.setVisibility(amendEnabledVisibility);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The labels are fixed resources, so they are set only on a full refresh and not on
            // every flag or listener change.
            this.amendButton.setText(getRoot().getResources().getString(R.string.change_slot_action));
            this.cancelButton.setText(getRoot().getResources().getString(R.string.discard_changes_action));
        }
        // primaryClickListener goes to amendButton and tertiaryClickListener to cancelButton,
        // while secondaryClickListener goes to actionsView further down.
        if ((dirtyFlags & 0x220L) != 0) {
            this.amendButton.setClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.cancelButton.setClickListener(tertiaryClickListener);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.actionsView.getRoot().setVisibility(cancelEnabledVisibility);
            this.mboundView1.setVisibility(cancelEnabledVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.actionsView.setClickListener(secondaryClickListener);
        }
        // The includes run last, so the texts, listeners and visibilities just handed to them take
        // effect in this same pass.
        executeBindingsOn(dividerView);
        executeBindingsOn(actionsView);
        executeBindingsOn(amendButton);
        executeBindingsOn(cancelButton);
    }
}
