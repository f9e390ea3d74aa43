/*
 * Binds a layout whose root is a FrameLayout and whose three ID-tagged views are handed to the
 * ProgressButtonBinding2 parent. The static table maps each view ID to its slot in the array that
 * mapBindings returns, with slot 0 kept for the root. The private constructor casts those slots
 * into the parent's fields. The layout has no variables, so a single dirty bit only tracks whether
 * a rebind is owed, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class ForgottenPasswordSuccessBinding extends ProgressButtonBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These take slots 1 to 3; mapBindings is asked for 4 slots so that slot 0 stays free for the
    // root.
    sViewsWithIds.put(R.id.forgotten_password_success_email_sent, 1);
    sViewsWithIds.put(R.id.forgotten_password_success_description, 2);
    sViewsWithIds.put(R.id.forgotten_password_success_finish, 3);
  }

  /**
   * Starts with all bits set, so the binding counts as dirty even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final FrameLayout rootLayout;

  public ForgottenPasswordSuccessBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ForgottenPasswordSuccessBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Zero observable fields. Slot 2 feeds the parent's first TextView argument and slot 1 the
    // second, so the order differs from the ID table.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[3]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing into them, leaving only the single rebind bit.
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
      // No variable is stored, and any ID is reported as accepted.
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
      mDirtyFlags = 0;
    }
  }
}
