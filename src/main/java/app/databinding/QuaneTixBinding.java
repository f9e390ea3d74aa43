/*
 * Binds a form layout built from an array of root views. The form has a title and subtitle, a
 * radio group with yes and no marketing buttons, four option checkboxes and footer texts.
 * mapBindings walks every root into twelve slots, and the first root becomes the binding's root.
 * No variables or observed fields exist, so the dirty flag only records whether the first bind is
 * still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public class QuaneTixBinding extends CredentialsFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Only the two radio buttons are found by id, in slots 10 and 11; slots 0 to 9 are located
    // another way.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.marketing_preferences_yes_radio_button, 10);
    sViewsWithIds.put(R.id.marketing_preferences_no_radio_button, 11);
  }

  private long dirtyFlags = -1L;

  public QuaneTixBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
  }

  private QuaneTixBinding(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // The first root becomes the binding's root view; all the roots are still tagged below.
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        , (CheckBox) bindings[6]
        , (CheckBox) bindings[7]
        , (TextView) bindings[1]
        , (RadioButton) bindings[11]
        , (RadioGroup) bindings[2]
        , (TextView) bindings[0]
        , (RadioButton) bindings[10]
        , (CheckBox) bindings[5]
        , (CheckBox) bindings[4]
        );
    // Clears the tags of the ten views in slots 0 to 9; the radio buttons found by id are not
    // touched.
    this.footerText.setTag(null);
    this.optionsHeaderText.setTag(null);
    this.footerDetailText.setTag(null);
    this.thirdOptionCheckBox.setTag(null);
    this.fourthOptionCheckBox.setTag(null);
    this.subtitleText.setTag(null);
    this.radioGroup.setTag(null);
    this.titleText.setTag(null);
    this.secondOptionCheckBox.setTag(null);
    this.firstOptionCheckBox.setTag(null);
    // Tags each root view with this binding.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
      this.dirtyFlags = 0;
    }
  }
}
