/*
 * Base type holding the included search toolbar binding and the FrameLayout that contains it, both
 * fixed at construction. The concrete binding supplies them and adds change handling for the
 * nested binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarIncludeBinding extends ViewDataBinding {

  @NonNull
  public final ToolbarSearchBinding2 toolbarBinding;

  @NonNull
  public final FrameLayout toolbarContainer;

  protected ToolbarIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarSearchBinding2 toolbarBinding, FrameLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.toolbarContainer = toolbarContainer;
  }
}
