/*
 * Abstract data binding for selectable list rows, holding the label text and the selection icon.
 * The concrete class built for selectable_list_item fills both fields from the inflated views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for selectable_list_item: an item's label and the icon marking it selected.
 */
public abstract class SelectableListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView selectedItemIcon;

    /**
     * The concrete binding calls this with 0 for the local field count and the views from slots 1
     * and 2 of its bindings array.
     */
    protected SelectableListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView label,
            ImageView selectedItemIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.selectedItemIcon = selectedItemIcon;
    }

    @NonNull
    public static SelectableListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shorthand that uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectableListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil, so the returned object is the binding
        // class registered for this layout id.
        return ViewDataBinding.<SelectableListItemBinding>inflateInternal(inflater, R.layout.selectable_list_item, root, attachToRoot, component);
    }
}
