/*
 * Exposes the RecyclerView of the context-menu bottom sheet layout through a data binding base
 * class, and inflates that layout with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;

public abstract class ContextMenuBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView menuList;

  protected ContextMenuBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView menuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuList = menuList;
  }

  @NonNull
  public static ContextMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContextMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is detached and has no layout
    // params from a container until the caller adds it somewhere.
    return ViewDataBinding.<ContextMenuBottomSheetBinding>inflateInternal(inflater, R.layout.context_menu_bottom_sheet, null, false, component);
  }
}
