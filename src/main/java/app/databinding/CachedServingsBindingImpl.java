/*
 * Shows a product's servings in one TextView that is also the layout root. setServings stores the
 * value, sets dirty bit 0x1, notifies observers of property 27 and requests a rebind.
 * invalidateAll instead sets 0x2. executeBindings takes and clears the mask under the lock, then
 * updates the view if either bit is set: TextBindingAdapters.setServingsText writes the text, and
 * visibility follows whether servings is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.TextBindingAdapters;
import com.alrato.database.feature.product.model.CachedServings;

/**
 * Binds product_servings, whose root is servingsText. Dirty bits: 0x1 servings, 0x2 a full
 * rebind.
 */
public class CachedServingsBindingImpl extends ProductServingsBinding {
  /**
   * No included layouts and no views with ids, since the root itself is the only view.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public CachedServingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CachedServingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    this.servingsText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 27 is the servings variable id.
    if (27 == variableId) {
      // Any other type in variable throws ClassCastException here. Null is accepted and hides the
      // text.
      setServings((CachedServings) variable);
    } else {
      // Unknown ids are reported back as not handled.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setServings(@Nullable CachedServings servings) {
    // mServings lives in the base class, and executeBindings reads it.
    this.mServings = servings;
    synchronized (this) {
      // The OR keeps any pending 0x2. For example a full invalidation followed by setServings
      // leaves 0x3, and one rebind handles both.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that variable 27 changed.
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and zeroed under the lock, so a setServings arriving during the rebind
    // sets a fresh bit and schedules another rebind.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CachedServings servings = mServings;
    int servingsVisibility = 0;

    // 0x3 covers both a new servings value (0x1) and a full rebind (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
      // No servings hides the text.
      servingsVisibility = servings != null ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs for a null value too, so setServingsText must accept null, and the text is then
      // hidden.
      TextBindingAdapters.setServingsText(this.servingsText, servings);
      this.servingsText.setVisibility(servingsVisibility);
    }
  }
}
