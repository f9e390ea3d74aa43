/*
 * Concrete binding for the state layout: a FrameLayout root holding two stubs, an ErrorView and an
 * included loading view. It binds no variables itself. Its job is to keep the nested bindings in
 * step: it forwards invalidation, pending-binding checks and the lifecycle owner to the loading
 * view. When it runs, it executes the loading view and any stub binding that has been inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.common.LoadingViewBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;

public class StubbedContentBinding extends StateViewFlipperBinding {

  private static final IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIds;

  private long dirtyFlags = -1L;

  public StubbedContentBinding(DataBindingComponent bindingComponent, View[] roots) {
    // Five slots: the root at 0, the two stubs at 1 and 2 mapped by id, the error view at 3, and
    // the included loading view at 4 taken from includedLayouts.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, includedLayouts, viewIds));
  }

  private StubbedContentBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {

    // A local field count of 1 reserves field 0 for the loading view, whose change reports arrive
    // in onFieldChange.
    super(bindingComponent, roots[0], 1, new ViewStubProxy((ViewStub) bindings[1]), new ViewStubProxy((ViewStub) bindings[2]), (ErrorView) bindings[3], (LoadingViewBinding) bindings[4]);
    // Linking the stubs to this binding ties any binding created when a stub inflates to this one.
    this.contentStub.setContainingBinding(this);
    this.emptyStub.setContainingBinding(this);
    this.errorView.setTag(null);
    setContainedBinding(this.loadingView);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    // The loading view is invalidated too, so a full refresh also reaches the included layout.
    loadingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the loading view counts as pending for this binding as well.
    if (loadingView.hasPendingBindings()) {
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
    loadingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onLoadingViewChanged((LoadingViewBinding) object, fieldId);
      }
    }
    return false;
  }

  private boolean onLoadingViewChanged(LoadingViewBinding loadingViewBinding, int fieldId) {
    switch (fieldId) {
      // field id 0 stands for any change in the included binding
      case 0: {
        synchronized (this) {
                // Bit 1 records a loading-view change; bit 2 comes only from invalidateAll.
                dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // The nested bindings run on every pass; a stub's binding stays null until that stub has been
    // inflated, hence the checks.
    executeBindingsOn(loadingView);
    if (contentStub.getBinding() != null) {
      executeBindingsOn(contentStub.getBinding());
    }
    if (emptyStub.getBinding() != null) {
      executeBindingsOn(emptyStub.getBinding());
    }
  }

  static {
        // Slot 0, the root, includes the loading_view layout, whose binding is placed in slot 4.
        includedLayouts = new IncludedLayouts(5);
        includedLayouts.setIncludes(0, 
            new String[] {"loading_view"},
            new int[] {4},
            new int[] {R.layout.loading_view});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.content_stub, 1);
        viewIds.put(R.id.empty_stub, 2);
  }
  // Views
  @NonNull
  private final FrameLayout rootLayout;
}
