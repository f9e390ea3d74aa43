package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the product_lead_time include. The abstract setter is provided by the concrete
 * subclass chosen for the layout.
 */
public abstract class LeadTimeBinding extends ViewDataBinding {
  /**
   * The leadTime variable, in days.
   */
  @Bindable
  protected Integer mLeadTime;

  protected LeadTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLeadTime(@Nullable Integer leadTime);
}
