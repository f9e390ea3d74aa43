/*
 * Binds the views of a customizable text input whose layout has more than one top-level view, so
 * it is built from an array of roots rather than from one root. No variables are bound:
 * executeBindings only clears the dirty flag, and callers reach the views through the inherited
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemCardBinding extends CustomizableEditTextBinding {

  private static final IncludedLayouts includedLayouts = null;
  /**
   * With no id map, each of the nine slots is filled from a view tagged for binding, which is why
   * every one of those views has its tag cleared in the constructor.
   */
  private static final SparseIntArray viewIds = null;

  private long dirtyFlags = -1L;

  public ItemCardBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, includedLayouts, viewIds));
  }

  private ItemCardBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {

    // roots[0] serves as the binding's root and dividerView comes from slot 0; the remaining views
    // go to the superclass by position.
    super(bindingComponent, roots[0], 0, (View) bindings[5], (View) bindings[0], (ImageView) bindings[8], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[4], (TextView) bindings[7], (EditText) bindings[3]);
    this.inputLayoutDivider.setTag(null);
    this.dividerView.setTag(null);
    this.textInputIcon.setTag(null);
    this.textInputHintSmall.setTag(null);
    this.textInputHint.setTag(null);
    this.textInputInfoText.setTag(null);
    this.textInputErrorIcon.setTag(null);
    this.textInputErrorText.setTag(null);
    this.textInputView.setTag(null);
    // The root tag is set on every top-level view, not only the first.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
