package valvolin;

import com.alrato.groceries.features.productcatalogue.browse.groceries.fragment.BrowseFragment;

/**
 * Generated component contract that the browse base fragment casts to in inject().
 */
public interface BrowseComponent {
    void injectBrowseFragment(BrowseFragment browseFragment);
}
