/*
 * Holds the views of a bottom sheet that lists selectable items: a header with a title, a close
 * button and a separator, above a bottom sheet recycler view. inflate builds it from the bottom
 * sheet layout with no parent. It uses the default binding component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.BottomSheetRecyclerView;

public abstract class SelectableItemsListBottomSheetBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BottomSheetRecyclerView itemsList;

  /**
   * The five views are stored as given; the local field count goes to the base class.
   */
  protected SelectableItemsListBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeButton, LinearLayout headerLayout, View separator,
      TextView titleText, BottomSheetRecyclerView itemsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.separator = separator;
    this.titleText = titleText;
    this.itemsList = itemsList;
  }

  @NonNull
  public static SelectableItemsListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static SelectableItemsListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root comes back detached, and root layout params that
    // need a parent are not applied; adding the root to a window or hierarchy is left to the
    // caller.
    return ViewDataBinding.<SelectableItemsListBottomSheetBinding>inflateInternal(inflater, R.layout.selectable_items_list_bottom_sheet_dialog_fragment, null, false, component);
  }
}
