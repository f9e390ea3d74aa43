/*
 * Concrete binding for the wine promotion sub-header, with no variables. The constructor finds the
 * two views by id through sViewsWithIds and the root frame through its tag. invalidateAll marks
 * the binding dirty until the next pass, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.information.InformationView;

public class WinePromotionSubHeaderBindingImpl extends WinePromotionSubHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each id to its slot in the bindings array: grouping_view to 1 and information_view to
    // 2, while slot 0 is the tagged root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.grouping_view, 1);
    sViewsWithIds.put(R.id.information_view, 2);
  }

  private final FrameLayout groupingFrame;

  /**
   * Starts at -1 so hasPendingBindings reports pending work before the first pass.
   */
  private long mDirtyFlags = -1L;

  public WinePromotionSubHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root frame plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WinePromotionSubHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (InformationView) bindings[2]
        );
    this.groupingFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root frame.
    this.groupingFrame.setTag(null);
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
      // There are no variables or views to update, so a pass only clears the flags, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
