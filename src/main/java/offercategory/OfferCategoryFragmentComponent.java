package offercategory;

import com.alrato.groceries.features.productcatalogue.offercategory.fragment.OfferCategoryFragment;

/**
 * inject() of OfferCategoryFragmentBase casts the fragment component to this type before calling
 * injectOfferCategoryFragment.
 */
public interface OfferCategoryFragmentComponent {
  void injectOfferCategoryFragment(OfferCategoryFragment fragment);
}
