/*
 * Wraps an already-inflated error layout, an error view inside a frame container, and gives typed
 * access to both. bind attaches to an existing root view instead of inflating one. It uses the
 * default binding component unless one is passed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;

public abstract class ErrorViewBinding extends ViewDataBinding {

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout frameContainer;

  protected ErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static ErrorViewBinding bind(@NonNull View root, @Nullable Object component) {
    // Asks the data binding runtime for the binding it builds for the error_view layout on this
    // root, then casts it to this type.
    return (ErrorViewBinding) bind(component, root, R.layout.error_view);
  }
}
