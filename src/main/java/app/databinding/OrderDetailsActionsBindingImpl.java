/*
 * Concrete binding for a LinearLayout that includes a dark and a light action-button layout, each
 * with its own nested binding. The two click-listener setters mark dirty bits and request a
 * rebind. executeBindings reads and clears those bits under the lock, sets the button texts on a
 * full invalidation and pushes the listeners to the buttons. It then executes both nested
 * bindings. Lifecycle owners and invalidation are forwarded to both nested bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class OrderDetailsActionsBindingImpl extends OrderDetailsMissedActionsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Three slots: 0 is the root LinearLayout, 1 the included dark button layout and 2 the
        // included light one; the include entry is keyed on slot 0 because both includes sit
        // directly under the root.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{
                        "generic_action_dark_databinding_button",
                        "generic_action_light_databinding_button",
                },
                new int[]{1, 2},
                new int[]{
                        R.layout.generic_action_dark_databinding_button,
                        R.layout.generic_action_light_databinding_button,
                });
        sViewsWithIds = null;
    }

    public OrderDetailsActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OrderDetailsActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 is the local field count for the two nested button bindings, which onFieldChange
        // receives as local field ids 0 and 1.
        super(bindingComponent, root, 2, (GenericActionDarkButtonBinding) bindings[1], (ClickableButtonBinding2) bindings[2]);
        // Each nested binding is marked as contained by this one before the invalidateAll call
        // below reaches it.
        setContainedBinding(primaryButton);
        setContainedBinding(secondaryButton);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Pending work in either nested binding also counts, so this returns true even when only a
     * button still needs rebinding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        if (secondaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidation bit; assigning it drops any listener bits, but both
            // listener masks in executeBindings include 0x10, so both listeners are still applied.
            mDirtyFlags = 0x10L;
        }
        // The nested bindings are invalidated as well, so their views refresh in the same pass as
        // this binding.
        primaryButton.invalidateAll();
        secondaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 28 goes to setSecondaryClickListener and id 5 to setPrimaryClickListener;
        // any other id changes nothing and returns false.
        if (28 == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        } else if (5 == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryClickListener(@Nullable View.OnClickListener PrimaryClickListener) {
        // Stores into secondaryClickListener and sets bit 0x8; executeBindings hands that field to
        // primaryButton whenever 0x8 or 0x10 is set, so setPrimaryClickListener(l) ends with
        // primaryButton.setClickListener(l).
        this.secondaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Callbacks registered on this binding are notified with property id 5, and then the
        // rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(@Nullable View.OnClickListener SecondaryClickListener) {
        // Stores into primaryClickListener and sets bit 0x4; with 0x4 or 0x10 set, executeBindings
        // hands that field to secondaryButton, so the listener passed here reaches
        // secondaryButton.
        this.primaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each nested binding keeps its own lifecycle owner, so the owner is passed down
        // explicitly.
        super.setLifecycleOwner(lifecycleOwner);
        primaryButton.setLifecycleOwner(lifecycleOwner);
        secondaryButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is handled as the light button binding and 1 as the dark one; a change
        // with fieldId 0 sets bit 0x1 or 0x2 and returns true, which makes the base class request
        // a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeLightActionButton((ClickableButtonBinding2) object, fieldId);
            }
            case 1: {
                return onChangeDarkActionButton((GenericActionDarkButtonBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLightActionButton(ClickableButtonBinding2 primaryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDarkActionButton(GenericActionDarkButtonBinding secondaryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both listener fields are read once into locals after the flags are taken, so a single
        // pass works with one consistent pair.
        View.OnClickListener primaryListener = primaryClickListener;
        View.OnClickListener secondaryListener = secondaryClickListener;

        // Example: after only setSecondaryClickListener, dirtyFlags is 0x4, so 0x4 & 0x14 is
        // nonzero and 0x4 & 0x18 is zero, and only secondaryButton gets a listener; after the
        // constructor's 0x10, all three branches run.
        boolean dirtyFlagsAndPrimary = (dirtyFlags & 0x14L) != 0;
        boolean dirtyFlagsAndSecondary= (dirtyFlags & 0x18L) != 0;
        boolean rootWasDirty = (dirtyFlags & 0x10L) != 0;

        if (rootWasDirty) {
            // Button texts come from string resources and are set only when bit 0x10 was set,
            // meaning after invalidateAll.
            this.primaryButton.setText(this.getRoot().getResources().getString(R.string.call_customer_care_action));
            this.secondaryButton.setText(this.getRoot().getResources().getString(R.string.shop_from_this_order_action));
        }
        if (dirtyFlagsAndSecondary) {
            this.primaryButton.setClickListener(secondaryListener);
        }
        if (dirtyFlagsAndPrimary) {
            this.secondaryButton.setClickListener(primaryListener);
        }


        // batch finished
        executeBindingsOn(primaryButton);
        // The nested bindings run after this binding has pushed its values, so they bind the new
        // text and listeners in the same pass.
        executeBindingsOn(secondaryButton);
    }
}
