/*
 * Binds a layout with two roots: the starContainer LinearLayout in slot 0 and the reviewCount
 * TextView in slot 1. mapBindings reads both roots, the first root becomes the binding root, and
 * setRootTag tags all of them. Nothing is bound from variables, so a rebind only resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextLinearBinding extends RatingViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  private long dirtyFlags = -1;

  public TextLinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // There are two slots. Both views are found through their binding tags, since neither an
    // include table nor an id table is given.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, includes, viewsWithIds));
  }
  private TextLinearBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] is the root handed to the superclass; the other root is reached only through
    // setRootTag and the fields.
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    this.reviewCount.setTag(null);
    this.starContainer.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned outright, and hasPendingBindings reports true until
        // executeBindings resets it.
        dirtyFlags = 0x1L;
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
    // Returns true for every id while storing nothing.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
