/*
 * Base binding that holds one CutOffTextView and forwards the component, root and observed field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.shared.views.cutoff.CutOffTextView;

public abstract class CutOffTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CutOffTextView cutOffText;

  protected CutOffTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CutOffTextView cutOffText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cutOffText = cutOffText;
  }
}
