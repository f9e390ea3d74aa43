package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.TextBindingAdapters;

/**
 * Binds product_lead_time, whose root is the lead-time text. Dirty bits: 0x1 leadTime, 0x2 a full
 * rebind.
 */
public class ItemCountBindingImpl extends LeadTimeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView mboundView0;

  /**
   * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // 22 is the leadTime variable id.
    if (22 == variableId) {
      setLeadTime((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLeadTime(@Nullable Integer leadTime) {
    this.mLeadTime = leadTime;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer leadTime = mLeadTime;
    int safeUnboxLeadTime = 0;
    int leadTimeVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null or zero lead time hides the text; the text is still set so a reused row never
      // keeps an old value.
      safeUnboxLeadTime = ViewDataBinding.safeUnbox(leadTime);
      leadTimeVisibility = safeUnboxLeadTime != 0 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapters.setLeadTime(this.mboundView0, safeUnboxLeadTime);
      this.mboundView0.setVisibility(leadTimeVisibility);
    }
  }
}
