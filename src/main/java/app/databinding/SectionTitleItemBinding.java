/*
 * Abstract holder for the section title row. It exposes the one title text view and inflates
 * section_title_item_view through the data-binding library, which builds the concrete binding that
 * fills the field.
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
 * Abstract binding for section_title_item_view, a single title text. It declares no variables.
 */
public abstract class SectionTitleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;

    /**
     * The concrete class shown for this layout passes 0 here, because it observes nothing.
     */
    protected SectionTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static SectionTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SectionTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SectionTitleItemBinding>inflateInternal(inflater, R.layout.section_title_item_view, root, attachToRoot, component);
    }
}
