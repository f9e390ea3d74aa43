/*
 * Binds the signed-out trolley layout and passes its views to TrolleySignedInBinding. The views
 * are an icon, a start text, a sign-in button and a create-account text under a root
 * ConstraintLayout. Only the pending-rebind flag is kept; no variables or observable fields are
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class TrolleySignedOutBinding extends TrolleySignedInBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for mapBindings, with slot 0 kept for the root. For example
   * R.id.trolley_signed_out_sign_in_button maps to slot 3, which is passed as the Button argument.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.trolley_signed_out_icon, 1);
    sViewsWithIds.put(R.id.trolley_signed_out_start_textview, 2);
    sViewsWithIds.put(R.id.trolley_signed_out_sign_in_button, 3);
    sViewsWithIds.put(R.id.trolley_signed_out_create_account_textview, 4);
  }

  private long mDirtyFlags = -1L;

  public TrolleySignedOutBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root and the four ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TrolleySignedOutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Qualified with this, so it reads the inherited field rather than the View parameter of the
    // same name; the tag cleared is the one mapBindings used to find the root.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock that hasPendingBindings and executeBindings also take.
        mDirtyFlags = 0x1L;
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
        // No variable is kept; each id is reported as accepted.
        return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
