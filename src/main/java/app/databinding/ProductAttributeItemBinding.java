/*
 * Wraps a list item layout whose root is itself the only TextView, so bind casts the root and
 * stores it as both rootView and textView. inflate creates the layout, optionally attaches it to a
 * parent, and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

/**
 * A view binding for `product_detail_attribute_item.xml`.
 * A {@code null} value for return values or parameters means the
 * value is optional.
 */
public final class ProductAttributeItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private ProductAttributeItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductAttributeItemBinding bind(@NonNull View rootView) {
        // The explicit null check makes a null root fail here with the parameter name, rather than
        // later in an unrelated call.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no id lookup; a root that is not a TextView throws a ClassCastException.
        TextView textView = (TextView) rootView;

        // The same object fills both fields, so getRoot and textView always refer to one view.
        return new ProductAttributeItemBinding(textView, textView);
    }

    @NonNull
    public static ProductAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using attachToRoot false lets parent supply the layout params. Attaching, when asked
        // for, is done by hand, and parent must then not be null.
        View root = inflater.inflate(R.layout.product_detail_attribute_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
