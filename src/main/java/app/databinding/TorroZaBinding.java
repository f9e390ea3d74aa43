/*
 * Abstract data-binding base for the torro_za layout. It exposes the title and description
 * TextViews, and a concrete subclass fills them from its mapped slots. Both inflate overloads end
 * in inflateInternal with R.layout.torro_za; the three-argument overload passes DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for torro_za: the header row of a product list, a title over an optional description.
 */
public abstract class TorroZaBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView torroZaDescription;

    protected TorroZaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title,
            TextView torroZaDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.torroZaDescription = torroZaDescription;
    }

    @NonNull
    public static TorroZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil currently holds as default, which is
        // null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TorroZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it in one step. With attachToRoot false,
        // root only supplies layout parameters, and the caller must add the returned root view
        // itself.
        return ViewDataBinding.<TorroZaBinding>inflateInternal(inflater, R.layout.torro_za, root, attachToRoot, component);
    }
}
