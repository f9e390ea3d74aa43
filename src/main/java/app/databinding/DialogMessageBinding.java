/*
 * Concrete binding for the configurable message layout that declares no variables or expressions,
 * so its only work is putting views into the inherited fields and tracking one dirty bit. The
 * constructor maps the layout roots into a six-slot array and hands slots 1 to 5 to the
 * superclass. It keeps slot 0 as the root, then marks itself dirty. executeBindings only clears
 * that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class DialogMessageBinding extends ConfigurableMessageViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts; sViewsWithIds gives each view that is found only by id its
    // slot in the array that mapBindings builds.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_start, 1);
    sViewsWithIds.put(R.id.guideline_end, 2);
    sViewsWithIds.put(R.id.close_button, 3);
    sViewsWithIds.put(com.igreenwood.loupe.R.id.title, 4);
    sViewsWithIds.put(R.id.body, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x1.
   */
  private long dirtyFlags = -1;
  public DialogMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // 6 is the array size: slot 0 for the root plus the five ids registered in the static block.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
  }
  private DialogMessageBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 holds the root ConstraintLayout; clearing its tag stops it from being treated as a
    // bound view again.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root views' tags so the binding can be retrieved from those views
    // later.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are read and written under the instance lock because invalidation and execution
    // may happen on different threads.
    synchronized(this) {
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
