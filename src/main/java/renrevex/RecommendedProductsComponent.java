/*
 * Contract RenreVexBaseFragment casts its generated component to, injecting a
 * RecommendedProductsFragment once per instance.
 */
package renrevex;

import com.alrato.groceries.features.productcatalogue.recommendedproducts.fragment.RecommendedProductsFragment;

public interface RecommendedProductsComponent {
    void injectRecommendedProductsFragment(RecommendedProductsFragment recommendedProductsFragment);
}
