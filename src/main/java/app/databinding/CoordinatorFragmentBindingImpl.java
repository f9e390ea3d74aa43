/*
 * Binds a coordinator-layout screen with an app bar, a toolbar container bound as a
 * toolbar-with-title binding, and an included flipper layout. The constructor maps the inflated
 * views into a four-slot array, passes them to the base class and then marks everything dirty. The
 * binding has no variables of its own. Its only observed field is the included flipper binding,
 * and dirty bits, pending checks, the lifecycle owner and rebinding are all forwarded to that
 * include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;

public class CoordinatorFragmentBindingImpl extends AppBarContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root coordinator layout, 1 the app bar, 2 the toolbar container and 3
    // the include placed inside the root view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[]{"base_flipper_fragment_layout"},
        new int[]{3},
        new int[]{R.layout.base_flipper_fragment_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_container, 2);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public CoordinatorFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CoordinatorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; field 0 is the included flipper binding,
    // handled in onFieldChange. The toolbar binding is only created when slot 2 found a view,
    // otherwise the base class gets null.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (app.databinding.FlipperFragmentBinding) bindings[3]
        , bindings[2] != null ? ToolbarWithTitleBinding.bind((View) bindings[2]) : null
        );
    // Clears the marker tags that mapBindings used to find these views.
    this.appBar.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the include, so the include is rebound from this
    // binding's executeBindings.
    setContainedBinding(this.loadingInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 1 (0x2), the whole-layout flag; during construction this replaces the
        // all-ones starting value of the field.
        mDirtyFlags = 0x2L;
    }
    // Invalidation cascades into the include so both rebind together.
    loadingInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending in the include counts as pending here too.
    if (loadingInclude.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loadingInclude.setLifecycleOwner(lifecycleOwner);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included flipper binding, the only observed field.
        switch (localFieldId) {
            case 0 :
                return onBaseFlipperChange((app.databinding.FlipperFragmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBaseFlipperChange(app.databinding.FlipperFragmentBinding BaseFlipper, int fieldId) {
        // A change of all the include's fields sets bit 0 (0x1); any other field id returns false
        // and leaves the flags alone.
        switch (fieldId) {
            // 0 is the id for a change of all fields
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears every bit without reading them, because no expression here depends on them; the
        // include then runs its own pending bindings.
        mDirtyFlags = 0;
    }
    executeBindingsOn(loadingInclude);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baseFlipper
      flag 1 (0x2L): null
      flag mapping end*/
}
