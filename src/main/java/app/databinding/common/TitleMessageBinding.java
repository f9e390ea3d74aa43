/*
 * Base binding for a layout with a title TextView and a message TextView. It holds both as public
 * fields set once by the constructor and has no inflate or bind helpers of its own.
 */
package app.databinding.common;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleMessageBinding extends ViewDataBinding {
  public final TextView messageView;

  public final TextView titleView;

  protected TitleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
    this.titleView = titleView;
  }
}
