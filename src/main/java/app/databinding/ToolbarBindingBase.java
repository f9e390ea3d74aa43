/*
 * Abstract data-binding base holding the views of a toolbar with a filter control and a sort
 * control. Each control is a container with a text and an arrow icon. The base also holds a
 * separator, a divider and the root layout. The constructor only stores the views it receives; a
 * subclass such as ToolbarFilterSortBinding finds them and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView filterArrowIcon;

  @NonNull
  public final View filterSeparator;

  @NonNull
  public final ImageView sortArrowIcon;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final LinearLayout sortContainer;

  @NonNull
  public final View suggestedSearchTagsDivider;

  /**
   * Arguments follow the field order, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView filterArrowIcon, View filterSeparator, ImageView sortArrowIcon,
      TextView filterText, LinearLayout filterContainer, ConstraintLayout rootLayout,
      TextView sortText, LinearLayout sortContainer, View suggestedSearchTagsDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterArrowIcon = filterArrowIcon;
    this.filterSeparator = filterSeparator;
    this.sortArrowIcon = sortArrowIcon;
    this.filterText = filterText;
    this.filterContainer = filterContainer;
    this.rootLayout = rootLayout;
    this.sortText = sortText;
    this.sortContainer = sortContainer;
    this.suggestedSearchTagsDivider = suggestedSearchTagsDivider;
  }
}
