/*
 * Binds a bottom-sheet layout holding a title, a divider, a radio group with two radio buttons, a
 * message input with a character count, and two action controls. Each view is handed to the
 * superclass constructor. The constructor walks the view tree once through mapBindings, then
 * clears the root's tag and schedules a first rebind. No variables or observable fields are
 * tracked, so the dirty flag only marks that a rebind was requested, and executeBindings merely
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class BottomSheetBinding extends PersonaliseBottomSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array filled by mapBindings; slot 0 is left for the root.
   * For example R.id.message_edit_text lands in slot 5, which the private constructor casts to
   * EditTextFormInputView.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_sheet_title, 1);
    sViewsWithIds.put(R.id.title_divider, 2);
    sViewsWithIds.put(R.id.radio_group, 3);
    sViewsWithIds.put(R.id.positive_radio_button, 4);
    sViewsWithIds.put(R.id.message_edit_text, 5);
    sViewsWithIds.put(R.id.char_count_text, 6);
    sViewsWithIds.put(R.id.negative_radio_button, 7);
    sViewsWithIds.put(R.id.add_to_trolley_button, 8);
    sViewsWithIds.put(R.id.cancel_cta, 9);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll narrows
   * it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public BottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (com.alrato.groceries.shared.views.EditTextFormInputView) bindings[5]
        , (android.widget.RadioButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioGroup) bindings[3]
        , (android.view.View) bindings[2]
        );
    // Clears the tag that mapBindings used to recognise the root view.
    this.optionsLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the views get a first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the binding's monitor, the same lock that hasPendingBindings and
        // executeBindings take.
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
        // Nothing is stored; every id is reported as accepted.
        return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the pending state; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
