package injectors;

import com.alrato.groceries.features.productcatalogue.customaisles.fragment.CustomAislesFragment;

/**
 * inject() of CustomAislesFragmentBase casts the fragment component to this type before calling injectCustomAislesFragment.
 */
public interface CustomAislesFragmentComponent {
  void injectCustomAislesFragment(CustomAislesFragment fragment);
}
