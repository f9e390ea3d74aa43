/*
 * Exposes the four views of search_bar_layout and the clearVisible layout variable, and inflates
 * that layout through the data binding library. The protected constructor stores the views once;
 * the variable lives in a protected field that subclasses write, and getClearVisible reads that
 * field back. Both inflate overloads end in inflateInternal, which returns the binding mapped to
 * the layout cast to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Binding for search_bar_layout: the search text field with its icon and a clear button shown
 * while clearVisible is true.
 */
public abstract class EditTextWithClearBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EditText searchBarEditText;

    @NonNull
    public final ImageView icon;

    /**
     * Null until a subclass stores a value; a null Boolean is distinct from false.
     */
    @Nullable
    protected Boolean clearVisible;

    protected EditTextWithClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton clearButton,
            ConstraintLayout container,
            EditText searchBarEditText,
            ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.container = container;
        this.searchBarEditText = searchBarEditText;
        this.icon = icon;
    }

    public abstract void setClearVisible(@Nullable Boolean clearVisible);

    @Nullable
    public Boolean getClearVisible() {
        return clearVisible;
    }

    @NonNull
    public static EditTextWithClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditTextWithClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; a null component leaves the binding
        // without one.
        return ViewDataBinding.<EditTextWithClearBinding>inflateInternal(inflater, R.layout.search_bar_layout, root, attachToRoot, component);
    }
}
