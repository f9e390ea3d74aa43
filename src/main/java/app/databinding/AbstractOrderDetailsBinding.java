/*
 * Abstract data-binding base holding five text views of an order-details layout (order state,
 * date, address, total and a calendar call to action) as public final fields. The protected
 * constructor fills them once, from a subclass that has already located the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView calendarCta;

  @NonNull
  public final TextView orderDetailsAddress;

  @NonNull
  public final TextView orderDetailsDate;

  @NonNull
  public final TextView orderDetailsTotal;

  @NonNull
  public final TextView orderStateText;

  protected AbstractOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendarCta, TextView orderDetailsAddress, TextView orderDetailsDate,
      TextView orderDetailsTotal, TextView orderStateText) {
    // Forwards the component, root and observable-field count unchanged; the subclass decides the
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarCta = calendarCta;
    this.orderDetailsAddress = orderDetailsAddress;
    this.orderDetailsDate = orderDetailsDate;
    this.orderDetailsTotal = orderDetailsTotal;
    this.orderStateText = orderStateText;
  }
}
