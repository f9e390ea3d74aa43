/*
 * Abstract data binding for the context_menu_action_item layout, exposing its single label
 * TextView. The three-argument inflate passes DataBindingUtil's default binding component to the
 * four-argument form. That form delegates to ViewDataBinding.inflateInternal, which inflates the
 * layout and creates the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class ContextMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  protected ContextMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

  @NonNull
  public static ContextMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContextMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through, so any attaching is done by the inflater rather
    // than by hand.
    return ViewDataBinding.<ContextMenuItemBinding>inflateInternal(inflater, R.layout.context_menu_action_item, root, attachToRoot, component);
  }
}
