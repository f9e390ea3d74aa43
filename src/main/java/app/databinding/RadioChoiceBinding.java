/*
 * Binds a layout that inflates to several top-level views, exposing a label, a radio group and two
 * radio buttons through the BinaryRadioGroupViewBinding fields without binding data. The first
 * root becomes the binding's root, while setRootTag ties every root to this binding. The dirty
 * flags only track the single pass the constructor schedules.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class RadioChoiceBinding extends BinaryRadioGroupViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.positive_radio_button, 2);
        // Only the two buttons are found by id, at slots 2 and 3; slot 0 holds the label and slot
        // 1 holds the radio group.
        sViewsWithIds.put(R.id.negative_radio_button, 3);
    }

    private long mDirtyFlags = -1L;

    /**
     * The four-slot map spans all roots, so roots must hold every top-level view the layout
     * produced, and at least one, because roots[0] is read.
     */
    public RadioChoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private RadioChoiceBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0,
                (RadioButton) bindings[3],
                (RadioButton) bindings[2],
                (RadioGroup) bindings[1],
                (TextView) bindings[0]);
        this.radioGroup.setTag(null);
        this.label.setTag(null);

        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
