package productcatalogue;

import com.alrato.groceries.features.productcatalogue.valsavik.fragment.ValsaVikFragment;

/**
 * inject() of ValsaVikFragmentBase casts the fragment component to this type before calling injectValsaVikFragment.
 */
public interface ProductCatalogueComponent {
  void injectValsaVikFragment(ValsaVikFragment fragment);
}
