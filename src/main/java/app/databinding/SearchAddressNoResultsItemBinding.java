/*
 * View binding for the address-search "no results" item, whose inflated root is itself a TextView.
 * getRoot and noResultsText therefore refer to the same view. inflate always routes through bind,
 * which checks for null and casts the root.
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

public final class SearchAddressNoResultsItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootTextView;
    @NonNull
    public final TextView noResultsText;

    private SearchAddressNoResultsItemBinding(@NonNull TextView rootTextView, @NonNull
        TextView noResultsText) {
        this.rootTextView = rootTextView;
        this.noResultsText = noResultsText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootTextView;
    }

    @NonNull
    public static SearchAddressNoResultsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding the view by hand makes root the item view rather
        // than the parent, which bind needs.
        View root = inflater.inflate(R.layout.search_address_no_results_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAddressNoResultsItemBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime, so a null from a Java caller is rejected here
        // with the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast directly; it throws ClassCastException if the inflated root is not a
        // TextView.
        TextView noResultsText = (TextView) rootView;

        return new SearchAddressNoResultsItemBinding((TextView) rootView, noResultsText);
    }
}
