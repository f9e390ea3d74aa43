/*
 * Binds a ViewFlipper that holds two included layouts, a request form and a success screen, each
 * with its own child binding. This binding sets no values itself. It forwards invalidation,
 * pending checks, the lifecycle owner and rebinds to both children, and records in its own flags
 * when a child reports a change. Bit 0x1 marks a change from the EditFormCardBinding child, 0x2
 * one from the ProgressButtonBinding2 child, and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrato.groceries.R;

public class ForgottenPasswordBinding2 extends ForgottenPasswordFragmentBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds = null;

  static {
    // Sized for three binding slots. setIncludes(0, ...) places
    // request_forgotten_password_fragment in slot 1 and
    // success_request_forgotten_password_fragment in slot 2, both inside the view at slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"request_forgotten_password_fragment", "success_request_forgotten_password_fragment"},
            new int[] {1, 2},
            new int[] {R.layout.request_forgotten_password_fragment,
                com.alrato.groceries.R.layout.success_request_forgotten_password_fragment});
  }

  private long mDirtyFlags = -1L;

  private ForgottenPasswordBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observed fields, which are the two child bindings. Slot 2 (the
    // success layout) and slot 1 (the request layout) are passed in the base class's parameter
    // order.
    super(bindingComponent, root, 2
        , (ProgressButtonBinding2) bindings[2]
        , (EditFormCardBinding) bindings[1]
        , (ViewFlipper) bindings[0]
        );
    // Registering each child makes its changes arrive here through onFieldChange.
    setContainedBinding(this.headerView);
    setContainedBinding(this.contentView);
    this.viewFlipper.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The children are invalidated too, so a full refresh reaches the included layouts.
    headerView.invalidateAll();
    contentView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child also counts as pending here.
    if (headerView.hasPendingBindings()) {
        return true;
    }
    if (contentView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
          return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both children get the same lifecycle owner as this binding.
    headerView.setLifecycleOwner(lifecycleOwner);
    contentView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the EditFormCardBinding child and 1 is the ProgressButtonBinding2 child;
    // any other id is ignored.
    switch (localFieldId) {
        case 0 :
            return onFirstFormChanged((EditFormCardBinding) object, fieldId);
        case 1 :
            return onSecondFormChanged((ProgressButtonBinding2) object, fieldId);
        }
    return false;
  }
  private boolean onFirstFormChanged(EditFormCardBinding FirstForm, int fieldId) {
    // Only fieldId 0 from a child counts as a change; other ids return false and set no bit.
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
  private boolean onSecondFormChanged(ProgressButtonBinding2 SecondForm, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
          }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared but no views are set here; the work is running the pending bindings of
    // the two children, headerView first.
    executeBindingsOn(headerView);
    executeBindingsOn(contentView);
  }

  public ForgottenPasswordBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
}
