/*
 * Concrete binding for a substitution layout: a ConstraintLayout root with a close button, a
 * description, two dividers, and allow and don't-allow containers that each hold an image and a
 * text. There are no variables or observations, so binding maps the views once and every later
 * pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrato.groceries.R;

public class SubstitutionBindingImpl extends SubstitutionBottomSheetBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the root carries a layout tag. The ten other views are found by id and placed in
        // fixed slots 1 to 10, which the constructor casts by these same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.substitution_close_button, 1);
        sViewsWithIds.put(R.id.substitution_title_divider, 2);
        sViewsWithIds.put(R.id.substitution_description, 3);
        sViewsWithIds.put(R.id.substitution_description_divider, 4);
        sViewsWithIds.put(R.id.substitution_allow_container, 5);
        sViewsWithIds.put(R.id.substitution_allow_image, 6);
        sViewsWithIds.put(R.id.substitution_allow_text, 7);
        sViewsWithIds.put(R.id.substitution_dont_allow_container, 8);
        sViewsWithIds.put(R.id.substitution_dont_allow_image, 9);
        sViewsWithIds.put(R.id.substitution_dont_allow_text, 10);
    }

    public SubstitutionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SubstitutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing is observed. The argument order follows
        // the parent constructor, not slot order, so slot 5 comes second.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ImageButton) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[2]
            );
        // Only the root was found by a layout tag, so it is the only view whose tag is cleared.
        this.containerLayout.setTag(null);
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
        // No variables exist; any id is accepted and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to apply; clearing the flag ends the pass and stops
        // hasPendingBindings from reporting work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
