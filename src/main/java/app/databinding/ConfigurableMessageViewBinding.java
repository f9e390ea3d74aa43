/*
 * Abstract data-binding base for the configurable message layout. It exposes the title, body,
 * close button and two guidelines as typed fields, which subclasses fill in through the
 * constructor. Both inflate methods end in ViewDataBinding.inflateInternal with the same layout
 * resource; the shorter one supplies the default binding component. DialogMessageBinding in this
 * document extends this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class ConfigurableMessageViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
   * ViewDataBinding.
   */
  protected ConfigurableMessageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, ImageView closeButton, Guideline guidelineEnd, Guideline guidelineStart,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.closeButton = closeButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.title = title;
  }

  @NonNull
  public static ConfigurableMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigurableMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params and, only when attachToParent is true, becomes the view the
    // inflated layout is added to.
    return ViewDataBinding.<ConfigurableMessageViewBinding>inflateInternal(inflater, R.layout.configurable_message_view, parent, attachToParent, component);
  }
}
