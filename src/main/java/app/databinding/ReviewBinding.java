/*
 * Maps eleven view slots of a comment row (the root and ten children) and passes the children to
 * the base constructor in the base's parameter order. The layout declares no variables, so the
 * binding tracks a single dirty flag: construction sets it and requests a rebind, and
 * executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binds comment_item. The layout declares no variables, so a binding pass has no values to push;
 * the view holder fills the views directly.
 */
public class ReviewBinding extends CommentItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to their slot in the bindings array. Slot 0 is the root, found by its layout tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 10 must agree with the indices the private constructor casts, because mapBindings
    // puts each view it finds into the slot given here.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.rating, 2);
    sViewsWithIds.put(R.id.reply, 3);
    sViewsWithIds.put(R.id.body, 4);
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.likes, 6);
    sViewsWithIds.put(R.id.replies_group, 7);
    sViewsWithIds.put(R.id.container, 8);
    sViewsWithIds.put(R.id.avatar, 9);
    sViewsWithIds.put(R.id.date, 10);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 11 is one more than the highest slot, 10, so every mapped id has room in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order: after slots 1 and 2 come
    // 8, 9 and 10, then 4, 3, 7, 6 and 5. Each cast must therefore be checked against its own
    // slot.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.alrato.groceries.shared.views.ratingbar.RatingView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough here because the layout has only a single flag.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for any id without storing anything, since there are no variables to set.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
