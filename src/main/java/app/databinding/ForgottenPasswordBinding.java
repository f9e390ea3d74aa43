/*
 * Maps the inflated request form of the forgotten password screen into its base binding:
 * mapBindings walks the view tree once and fills a nine-slot array with the root and the eight
 * views found through sViewsWithIds, and the private constructor casts those slots to the base
 * class's parameters. The root FrameLayout is kept privately here. Flag handling only schedules a
 * pass at construction and clears it when the pass runs.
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

/**
 * Binding of the request form included by forgotten_password_fragment. The layout has no binding
 * expressions, so a binding pass only clears flags; the fragment drives the views itself.
 */
public class ForgottenPasswordBinding extends EditFormCardBinding {
  /**
   * No included layouts, so mapBindings relies on tags and the id map alone.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers here must match the bindings[] indices passed to the super constructor below.
    sViewsWithIds.put(R.id.forgotten_password_title, 1);
    sViewsWithIds.put(R.id.forgotten_password_description, 2);
    sViewsWithIds.put(R.id.forgotten_password_information, 3);
    sViewsWithIds.put(R.id.forgotten_password_card, 4);
    sViewsWithIds.put(R.id.forgotten_password_container, 5);
    sViewsWithIds.put(R.id.forgotten_password_email, 6);
    sViewsWithIds.put(R.id.forgotten_password_submit, 7);
    sViewsWithIds.put(R.id.forgotten_password_support, 8);
  }

  /**
   * All bits set, so the binding reports pending bindings from creation until executeBindings
   * runs.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final FrameLayout rootLayout;

  public ForgottenPasswordBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots, root at 0 plus the eight ids above; the count has to grow with the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ForgottenPasswordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts must match each view's real type in the layout, otherwise construction throws
    // ClassCastException; slot 4 (the card) comes first and slot 1 (the title) third, so the
    // argument order is the base constructor's, not the map's.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (com.alrato.groceries.shared.views.EditTextFormInputView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (com.alrato.groceries.shared.views.information.InformationView) bindings[3]
        , (com.alrato.ui.buttons.ButtonWithProgressBar) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Drops the tag used to locate the root during mapping.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
