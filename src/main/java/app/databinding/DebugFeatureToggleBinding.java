/*
 * Binds a row that has a title and a SwitchCompat inside a ConstraintLayout root. The views are
 * located once into three slots. With no variables or observed fields, the dirty flag only records
 * whether the first bind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class DebugFeatureToggleBinding extends SwitchLabelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the title and the switch are found by id into slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.debug_feature_toggle_title, 1);
    sViewsWithIds.put(R.id.debug_feature_toggle_switch, 2);
  }

  /**
   * Kept here rather than in the superclass, which takes only the switch and the title.
   */
  @NonNull
  private final ConstraintLayout rootContainer;

  private long dirtyFlags = -1L;

  public DebugFeatureToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DebugFeatureToggleBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the switch before the title, so the slots are passed in reverse order.
    super(bindingComponent, root, 0
        , (SwitchCompat) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootContainer = (ConstraintLayout) bindings[0];
    // Clears the tag left on the root for the slot lookup.
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
      this.dirtyFlags = 0;
    }
  }
}
