/*
 * Binds the multi-search screen: a toolbar that includes a search bar layout, a list of search
 * terms, a pager of results and a Compose onboarding view. The included search bar is a child
 * binding that invalidateAll resets along with this one. On a full rebind, executeBindings hides
 * the child's clear button before running the child's own bindings. Dirty bit 1 marks a full
 * invalidation and bit 0 a change in the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

public class MultiSearchFragmentBinding extends SearchResultsFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots. The include sits in the toolbar at slot 1 and its binding fills slot 2, while
    // slots 3 to 6 are looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"search_bar_layout"},
        new int[] {2},
        new int[] {com.alrato.groceries.R.layout.search_bar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.igreenwood.loupe.R.id.search_bar, 3);
    sViewsWithIds.put(R.id.multisearch_terms_recycler_view, 4);
    sViewsWithIds.put(R.id.search_view_pager, 5);
    sViewsWithIds.put(R.id.multi_search_onboarding_compose_view, 6);
  }

  /**
   * Root from slot 0, held here because the superclass does not take it.
   */
  @NonNull
  private final ConstraintLayout rootContainer;

  private long dirtyFlags = -1L;

  public MultiSearchFragmentBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MultiSearchFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ComposeView) bindings[6]
        , (RecyclerView) bindings[4]
        , (AppBarLayout) bindings[3]
        , (EditTextWithClearBinding) bindings[2]
        , (ViewPager2) bindings[5]
        , (Toolbar) bindings[1]
        );
    this.rootContainer = (ConstraintLayout) bindings[0];
    this.rootContainer.setTag(null);
    // Registers the search bar binding as a child of this one.
    setContainedBinding(this.toolbarBinding);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks a full rebind; it is the bit that makes executeBindings apply
        // setClearVisible(false).
        dirtyFlags = 2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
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
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIncludedChanged((EditTextWithClearBinding) object, fieldId);
    }
    return false;
  }
  private boolean onIncludedChanged(EditTextWithClearBinding Included, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change that arrives during the bind sets
      // fresh bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only a full invalidation hides the clear button. After invalidateAll the flags are 2, and 2
    // & 2 is nonzero. A child change alone leaves 1, and 1 & 2 is 0, so the button state is left
    // as it is.
    if ((dirtyFlags & 0x2L) != 0) {
      this.toolbarBinding.setClearVisible(false);
    }
    executeBindingsOn(toolbarBinding);
  }
}
