/*
 * Abstract data-binding holder for a layout with a toolbar, a search view and a search icon; the
 * constructor registers the root with ViewDataBinding before storing the three view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarSearchBinding2 extends ViewDataBinding {
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes toolbar, searchView, searchIcon in that order, which differs from the field declaration
   * order; subclasses must pass views in this order.
   */
  protected ToolbarSearchBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Toolbar toolbar, @NonNull SearchView searchView, @NonNull ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.searchView = searchView;
    this.searchIcon = searchIcon;
  }
}
