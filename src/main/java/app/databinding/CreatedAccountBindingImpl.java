/*
 * Connects created_account_fragment's views to the base binding's typed fields. The static table
 * gives eleven view ids the slots 1 to 11, and slot 0 holds the FrameLayout root. The public
 * constructor has mapBindings fill a 12-slot array. The private one casts each slot to its widget
 * type and passes them in slot order, then tags the root and requests a first rebind. With no
 * variables, the one-bit dirty mask is set by invalidateAll and zeroed by executeBindings, which
 * touches no view. setVariable and onFieldChange take no action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for created_account_fragment. The layout declares no variables: every field of the base is
 * a view found by id, and the fragment sets their texts itself.
 */
public class CreatedAccountBindingImpl extends CreatedAccountFragmentBinding {

    /**
     * No layouts are included, so only ids and the root tag are used to find views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the slots follow the order of the base constructor's view arguments.
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the bindings array, so changing one means changing the
        // matching cast in the constructor.
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.subtitle_text_view, 3);
        sViewsWithIds.put(R.id.icon_image_view, 4);
        sViewsWithIds.put(R.id.price_text_view, 5);
        sViewsWithIds.put(R.id.description_text_view, 6);
        sViewsWithIds.put(R.id.action_button, 7);
        sViewsWithIds.put(R.id.secondary_card_view, 8);
        sViewsWithIds.put(R.id.secondary_text_view, 9);
        sViewsWithIds.put(R.id.secondary_image_view, 10);
        sViewsWithIds.put(R.id.secondary_button, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CreatedAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven ids in sViewsWithIds. A smaller count would leave the
        // highest slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CreatedAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot N goes to the Nth view argument. For example bindings[7] must be a Button because
        // action_button was put at slot 7. A layout view of another type makes the cast throw
        // here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[11]
            );
        // The root is not one of the base's fields, so it is kept here so that its tag can be
        // cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root once the root's lookup tag is gone.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and means a full rebind.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared in one locked step. No expressions are bound, so the copied
        // value goes unused.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
