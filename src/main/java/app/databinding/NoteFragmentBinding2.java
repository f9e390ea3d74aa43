/*
 * Connects the note editing layout to the NoteFragmentBinding fields and accepts a NoteViewModel,
 * but writes nothing to its views. The constructor locates five views through mapBindings and the
 * static id table, then marks the binding dirty and requests a rebind. That rebind only clears the
 * dirty flag. The view model is stored by setViewModel, or by setVariable with the matching id,
 * and neither schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notes.NoteViewModel;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.MultilineEditTextFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;

public class NoteFragmentBinding2 extends NoteFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is not listed here and receives the root
   * ScrollView.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.char_count, 1);
    viewsWithIds.put(R.id.note_description, 2);
    viewsWithIds.put(R.id.note_save_button, 3);
    viewsWithIds.put(R.id.informationView, 4);
  }

  private long dirtyFlags = -1;

  public NoteFragmentBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: the root plus the four ids in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private NoteFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange ignoring every change. Seven arguments are
    // null, so no view is supplied for those constructor parameters.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (InformationView) bindings[4]
        , (MultilineEditTextFormInputView) bindings[2]
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , (Button) bindings[3]
        , (ScrollView) bindings[0]
        );
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned, not ORed, so any earlier bit is replaced. Any non-zero value
        // keeps hasPendingBindings true until executeBindings runs.
        dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23 is the note view model variable id
    if (23 == variableId) {
      setViewModel((NoteViewModel) variable);
    }
    else {
      // Any other id leaves the binding unchanged and returns false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NoteViewModel noteViewModel) {
    // This only stores the model: no dirty bit or rebind follows, and executeBindings never reads
    // it.
    this.mViewModel = noteViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, and no view is written.
      dirtyFlags = 0;
    }
  }
}
