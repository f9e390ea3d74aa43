/*
 * Binds the filter-and-sort toolbar layout by locating its views once through mapBindings and
 * handing them to ToolbarBindingBase. No variables or observable fields are tracked, so the dirty
 * flag only records that a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class ToolbarFilterSortBinding extends ToolbarBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers in the array filled by mapBindings, with slot 0 kept for the root. For example
   * R.id.toolbar_filter maps to slot 4, which becomes filterText.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_suggested_search_tags_divider, 1);
    sViewsWithIds.put(R.id.filter_separator, 2);
    sViewsWithIds.put(R.id.toolbar_filter_container, 3);
    sViewsWithIds.put(R.id.toolbar_filter, 4);
    sViewsWithIds.put(R.id.filter_arrow_icon, 5);
    sViewsWithIds.put(R.id.toolbar_sort_container, 6);
    sViewsWithIds.put(R.id.toolbar_sort, 7);
    sViewsWithIds.put(R.id.sort_arrow_icon, 8);
  }

  /**
   * All bits are set at creation; invalidateAll sets 0x1 and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public ToolbarFilterSortBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ToolbarFilterSortBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so no observable field is tracked for onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.view.View) bindings[1]
        );
    // rootLayout is slot 0, the root view; its tag is cleared once mapBindings has used it.
    this.rootLayout.setTag(null);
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
        // No variable is kept; each id is reported as accepted.
        return true;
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
}
