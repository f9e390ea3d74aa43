/*
 * Holds a FrameLayout root with a warning grouping view and an InformationView for the base class.
 * No values are bound, so executeBindings only clears the one flag bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.information.InformationView;

public class TrolleyItemInformationBinding extends TrolleySubHeaderBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // warning_grouping_view goes to slot 1 and trolley_item_information_view to slot 2, with slot
    // 0 left for the root.
    sViewsWithIds.put(R.id.warning_grouping_view, 1);
    sViewsWithIds.put(R.id.trolley_item_information_view, 2);
  }
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  private TrolleyItemInformationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The InformationView in slot 2 is passed before the plain View in slot 1, following the base
    // class's parameter order; the casts fail if the layout holds other types.
    super(bindingComponent, root, 0
        , (InformationView) bindings[2]
        , (View) bindings[1]
        );
    // The root is kept here because the base class receives only the two child views.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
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

  public TrolleyItemInformationBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
}
