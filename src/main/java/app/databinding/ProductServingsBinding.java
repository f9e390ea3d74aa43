/*
 * Abstract data binding for the product_servings layout. It holds one TextView and a bindable
 * CachedServings value, which concrete subclasses must accept through setServings. It is reached
 * through bind on an existing view, as TrolleyProductItemBinding does for its servings child.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.database.feature.product.model.CachedServings;
import com.alrato.groceries.R;

public abstract class ProductServingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView servingsText;

  /**
   * The Servings variable.
   */
  @Bindable
  protected CachedServings mServings;

  protected ProductServingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView servingsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.servingsText = servingsText;
  }

  public abstract void setServings(@Nullable CachedServings servings);

  @NonNull
  public static ProductServingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductServingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (ProductServingsBinding)bind(component, view, R.layout.product_servings);
  }
}
