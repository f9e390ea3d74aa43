/*
 * Binds the signed-in trolley layout, whose root visibility follows an enabled flag. setEnabled,
 * or setVariable with id 19, stores the value, marks bit 0x1 and requests a rebind. invalidateAll
 * instead marks bit 0x2. executeBindings takes and clears the flags under the lock. When either
 * bit is set, it shows the root for true and hides it with GONE for false. The icon, text and
 * button are only mapped and handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class TrolleySignedInBindingImpl extends ActionButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 0 is the root, so the three views found by ID take slots 1 to 3, giving mapBindings
        // a size of four.
        viewIdMap.put(R.id.trolley_signed_in_icon, 1);
        viewIdMap.put(R.id.browse_text_view, 2);
        viewIdMap.put(R.id.start_browsing_button, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public TrolleySignedInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private TrolleySignedInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Keeps the root as a typed field so executeBindings can change its visibility directly.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted and routed to setEnabled; the unboxing cast throws if
        // the value is null or not a Boolean, and any other id returns false.
        if (19 == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Setting a bit under the lock, rather than overwriting, keeps a pending full rebind
            // (0x2) from being lost when enabled changes at the same time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags in one locked step, so a change that arrives
        // during binding sets new flags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean Enabled = this.mEnabled;
        int isEnabledRoot0 = 0;

        // The 0x3 mask matches both the enabled-changed bit and the full rebind bit; for example,
        // after setEnabled(false) the flags are 0x1, so the root is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // read Enabled ? View.VISIBLE : View.GONE
                dirtyFlags |= Enabled ? 0x8L : 0x4L;
            }
            // read Enabled ? View.VISIBLE : View.GONE
            isEnabledRoot0 = Enabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Applies the visibility only when one of the two bits was set; otherwise the root keeps
        // its current visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            this.root.setVisibility(isEnabledRoot0);
        }
    }
    // dirty flags: 0x1 enabled changed, 0x2 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
