/*
 * Abstract data-binding holder for the pick-a-slot transition layout, exposing its title text and
 * frame container. The factories inflate the layout with no parent and attachToRoot false, so the
 * root comes back detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class PickASlotTransitionViewBinding extends ViewDataBinding {
    public final TextView titleText;

    public final FrameLayout containerView;

    protected PickASlotTransitionViewBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView titleText,
      FrameLayout containerView
    ) {
        // The parent is initialised before the two view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.containerView = containerView;
    }

    @NonNull
    public static PickASlotTransitionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PickASlotTransitionViewBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root receives no parent layout parameters; whoever adds it to
        // the hierarchy decides them.
        return ViewDataBinding.<PickASlotTransitionViewBinding>inflateInternal(inflater, R.layout.pickaslot_transition_view, null, false, component);
    }
}
