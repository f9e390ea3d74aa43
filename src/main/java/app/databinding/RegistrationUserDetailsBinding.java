/*
 * Provides view references for a registration details screen inside a nested scroll view. Four
 * child views are located by resource id and handed to the parent type. No variables or observed
 * fields are bound, so each rebind pass only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class RegistrationUserDetailsBinding extends UserDetailsAddressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to slots 1 to 4; slot 0 is the scroll view at the root, which gives the five
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_details_container, 1);
        sViewsWithIds.put(R.id.country_container, 2);
        sViewsWithIds.put(R.id.address_summary_container, 3);
        sViewsWithIds.put(R.id.registration_next_step_button, 4);
    }
    // views
    private final androidx.core.widget.NestedScrollView scrollView;

    public RegistrationUserDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RegistrationUserDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 3, 2, 4, 1: address summary container, country input,
        // next-step button, then user details container.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.alrato.groceries.shared.views.DropdownFormInputView) bindings[2]
            , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag used to locate the scroll view, so that tag is free again.
        this.scrollView.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
