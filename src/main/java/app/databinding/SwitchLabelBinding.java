/*
 * Abstract data binding for one debug feature toggle row, exposing its switch and title. inflate
 * builds the concrete class registered for debug_feature_toggle_item, and that class passes the
 * two views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for debug_feature_toggle_item: a feature toggle's title and switch.
 */
public abstract class SwitchLabelBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat debugFeatureToggleSwitch;

    @NonNull
    public final TextView debugFeatureToggleTitle;

    /**
     * Stores the views as given. The two view parameters have different types, so passing them in
     * swapped order would not compile.
     */
    protected SwitchLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchCompat debugFeatureToggleSwitch,
            TextView debugFeatureToggleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.debugFeatureToggleSwitch = debugFeatureToggleSwitch;
        this.debugFeatureToggleTitle = debugFeatureToggleTitle;
    }

    @NonNull
    public static SwitchLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overload takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root argument supplies layout parameters, and the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<SwitchLabelBinding>inflateInternal(inflater, R.layout.debug_feature_toggle_item, root, attachToRoot, component);
    }
}
