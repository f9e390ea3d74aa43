/*
 * Binds a search screen whose toolbar contains an included search bar layout. It fills the app
 * bar, compose view, search bar binding, root ConstraintLayout and toolbar fields of
 * SearchFragmentBinding. mapBindings fills five slots: 0 is the root, 1 the toolbar, 2 the
 * included layout, and 3 and 4 the ID-tagged views. Invalidation, pending checks, lifecycle owner
 * and rebinding are all forwarded to the contained binding. A full invalidate also makes
 * executeBindings set that binding's clear control visible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

public class ToolbarSearchBinding extends SearchFragmentBinding {
  /**
   * Five slots, one for each entry of the array mapBindings returns.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1, the toolbar, contains the search_bar_layout include, which lands in slot 2.
    sIncludes.setIncludes(1, 
      new String[] {"search_bar_layout"},
      new int[] {2},
      new int[] {R.layout.search_bar_layout});

    sViewsWithIds.put(R.id.app_bar_layout, 3);
    sViewsWithIds.put(R.id.compose_view, 4);
  }

  /**
   * Bit 0x1 means the search bar binding changed; bit 0x2 means everything must be rebound.
   */
  private long mDirtyFlags = -1L;

  /**
   * Only fieldId 0, which data binding uses for a change of the whole object, sets the flag. Other
   * property IDs report no change.
   */
  private boolean onChangeSearchBar(EditTextWithClearBinding SearchBar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
        }
    }
    return false;
  }

  public ToolbarSearchBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ToolbarSearchBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // One observable field: local field 0 is the search bar binding that onFieldChange handles.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[3]
        , (androidx.compose.ui.platform.ComposeView) bindings[4]
        , (app.databinding.EditTextWithClearBinding) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (Toolbar) bindings[1]
        );
    // Makes this binding the container of content, so rebind requests from content are routed
    // through this one.
    setContainedBinding(this.content);
    // Clears the binding tags that mapBindings used to find these views.
    this.container.setTag(null);
    this.toolbar.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.content.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit, discarding any pending 0x1.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, because its views are not covered by this binding's flags.
    content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as pending work here.
    if (content.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeSearchBar((app.databinding.EditTextWithClearBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so changes that arrive during the rebind set new
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full invalidate sets the clear control visible; a 0x1 change on its own skips this.
    if ((dirtyFlags & 0x2L) != 0) {
        this.content.setClearVisible(true);
    }
    // Always runs the child's pending bindings, even when no flag was set here.
    androidx.databinding.ViewDataBinding.executeBindingsOn(content);
  }
}
