package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the merge layout information_view, whose views are all roots: roots[0]
 * goes to the base class, and every root gets the root tag. There are no variables.
 */
public class InformationViewBindingImpl extends InformationViewBinding {

  private static final IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIds = null;

  private long dirtyFlags = -1L;

  public InformationViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // The seven slots are found by tag alone, because no id map is given.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, includedLayouts, viewIds));
  }

  private InformationViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot 0 is the divider (the first root); the slots follow the layout's tag numbers.
    super(bindingComponent, roots[0], 0, (View) bindings[1], (View) bindings[2], (View) bindings[0], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
    this.topSpace.setTag(null);
    this.bottomSpace.setTag(null);
    this.divider.setTag(null);
    this.icon.setTag(null);
    this.informationTitle.setTag(null);
    this.informationMessage.setTag(null);
    this.callToAction.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
