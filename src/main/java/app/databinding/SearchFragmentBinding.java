/*
 * Abstract data binding for a search screen with an app bar, a toolbar, a Compose host view and an
 * included EditTextWithClearBinding, all inside a ConstraintLayout container. Its static inflate
 * methods create the concrete binding for the search fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeView;

  /**
   * content is a nested binding for an included layout, so its views are reached through it.
   */
  @NonNull
  public final EditTextWithClearBinding content;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ComposeView composeView, EditTextWithClearBinding content,
      ConstraintLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.composeView = composeView;
    this.content = content;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the layout parameters on the root in the layout file
    // are not applied until the caller adds the view to a container.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, null, false, component);
  }
}
