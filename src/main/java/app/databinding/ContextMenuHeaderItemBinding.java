/*
 * Exposes a context menu header layout with a single title text view as a ViewDataBinding.
 * Instances are created through inflate, which builds the view from
 * R.layout.context_menu_header_item and returns the concrete subclass the binding library
 * registers for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class ContextMenuHeaderItemBinding extends ViewDataBinding {

    // UI Fields.
    @NonNull
    public final TextView titleText;

    // Inflate - create the view and bind the content to the layout.
    @NonNull
    public static ContextMenuHeaderItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        // Falls back to the default component so any app-wide binding adapters are used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContextMenuHeaderItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        // attachToRoot decides whether the new view is added to root. In either case root can
        // supply layout params, and the result is cast to this type.
        return (ContextMenuHeaderItemBinding) inflateInternal(
                inflater,
                R.layout.context_menu_header_item,
                root,
                attachToRoot,
                component
        );
    }

    // Constructor - uses super and then assigns views to fields.
    protected ContextMenuHeaderItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleText
    ) {
        // The subclass passes the title view it located, and the view is then held for the
        // binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
