/*
 * Binds a search bar whose only variable is a nullable Boolean flag, applied to the frame view
 * through a shared binding adapter. setFlag, or setVariable with id 18, stores the value, sets
 * dirty bit 0 and requests a rebind. executeBindings then calls the adapter when the flag or a
 * full invalidation is pending. The root and frame come from tagged slots 0 and 1, and the text
 * view from its id in slot 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

import app.bindingadapters.BindingAdapters;

public class SearchBarBindingImpl extends BooleanToggleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
          
  private static final SparseIntArray sViewsWithIds;
          
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_bar_text_view, 2);
  }

  public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.container.setTag(null);
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 (0x2) is the whole-layout flag; it makes the next executeBindings apply the flag
        // even if setFlag was never called, in which case null is passed.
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
    // 18 is the binding id of the flag variable
    if (18 == variableId) {
      setFlag((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFlag(@Nullable java.lang.Boolean Flag) {
    // The value is stored before the bit is set, so a rebind that is already queued reads the new
    // value.
    this.mFlag = Flag;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that property 18, the flag, changed.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so changes made after this point set fresh
        // bits for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean flag = mFlag;
    // Mask 0x3 covers both bits. After setFlag alone the flags are 0x1 and the adapter runs; after
    // invalidateAll alone they are 0x2 and it runs with the current value.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.applyFlag(this.frame, flag);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): flag
      flag 1 (0x2L): null
      flag mapping end*/
}
