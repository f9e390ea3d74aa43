package app.reviews.state;

import com.alrato.groceries.features.product.reviews.fragments.ReviewsFragment;

/**
 * BaseFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface ReviewsFragmentInjector {
    void injectReviewsFragment(ReviewsFragment fragment);
}
