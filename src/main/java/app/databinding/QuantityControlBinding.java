package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product2.ProductQuantityViewModel;

/**
 * Binding for trolley_quantity_button_view, a merge layout of four roots (add button, minus
 * button, quantity label, plus button) that TrolleyQuantityButton inflates into itself.
 */
public class QuantityControlBinding extends TrolleyQuantityButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Takes the roots of the merge layout. roots[0], the add button, becomes the binding root.
     */
    public QuantityControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private QuantityControlBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 1
            , (android.widget.Button) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            );
        this.button.setTag(null);
        this.label.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 26 is quantityButtonViewModel; any other id is rejected with false.
        if (26 == variableId) {
            setQuantityModel((ProductQuantityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuantityModel(@Nullable ProductQuantityViewModel QuantityModel) {
        // Local field 0 observes the model, so its notifyChange rebinds the label and visibilities.
        updateRegistration(0, QuantityModel);
        this.quantityModel = QuantityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuantityModel((ProductQuantityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuantityModel(ProductQuantityViewModel QuantityModel, int fieldId) {
        // The model's getters are not @Bindable, so only a whole-object change (id 0) counts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductQuantityViewModel quantityModel = this.quantityModel;
        java.lang.String quantityModelQuantityLabel = null;
        boolean quantityModelIsUnavailable = false;
        int quantityModelIsUnavailableViewVISIBLEViewGONE = 0;
        int quantityModelIsUnavailableViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (quantityModel != null) {
                    // read quantityModel.quantityLabel
                    quantityModelQuantityLabel = quantityModel.getQuantityLabel();
                    // read quantityModel.isUnavailable
                    quantityModelIsUnavailable = quantityModel.isUnavailable();
                }
                // The add button stands in for the stepper while there is nothing to step (no
                // positive amount) or the product is sold loose.
                quantityModelIsUnavailableViewVISIBLEViewGONE = ((quantityModelIsUnavailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                quantityModelIsUnavailableViewGONEViewVISIBLE = ((quantityModelIsUnavailable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.button.setVisibility(quantityModelIsUnavailableViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, quantityModelQuantityLabel);
            this.label.setVisibility(quantityModelIsUnavailableViewGONEViewVISIBLE);
            this.minusButton.setVisibility(quantityModelIsUnavailableViewGONEViewVISIBLE);
            this.plusButton.setVisibility(quantityModelIsUnavailableViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quantityModel
        flag 1 (0x2L): null
    flag mapping end*/
}
