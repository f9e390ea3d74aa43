/*
 * Binds the product list screen, whose FrameLayout root includes a no-results layout next to a
 * RecyclerView and an error view. The include's binding is a child: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all reach it as well as this binding.
 * Dirty bit 1 marks a full invalidation and bit 0 a change reported by the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;

public class ProductListFragmentBinding extends ProductListBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots. The root container is slot 0 and holds the include, whose binding fills slot 1;
    // the list and the error view are found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"product_list_fragment_no_results"},
        new int[] {1},
        new int[] {R.layout.product_list_fragment_no_results});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.product_list_recycler, 2);
    sViewsWithIds.put(R.id.product_list_error_view, 3);
  }

  private long dirtyFlags = -1L;

  public ProductListFragmentBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ProductListFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[0]
        , (ErrorView) bindings[3]
        , (RecyclerView) bindings[2]
        , (ComposeViewBinding2) bindings[1]
        );
    // container is the root, so the tag cleared here is the one on the root view.
    this.container.setTag(null);
    setContainedBinding(this.noResults);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are set to 2 rather than ORed, so any bit 0 from the child is dropped; the
        // child's own invalidateAll covers that work.
        dirtyFlags = 2L;
    }
    noResults.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A bind still pending in the included layout counts as pending here.
    if (noResults.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    noResults.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIncludedChanged((ComposeViewBinding2) object, fieldId);
    }
    return false;
  }
  /**
   * Field 0 from the child ORs in bit 0 (0 becomes 1, for example) and returns true; other field
   * ids return false.
   */
  private boolean onIncludedChanged(ComposeViewBinding2 Included, int fieldId) {
    switch (fieldId) {
      // 0: the whole included binding changed
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(noResults);
  }
}
