package screens;

import com.alrato.groceries.features.home.fragments.HomeFragment;

/**
 * inject() of BaseScreenFragment casts the fragment component to this type before calling injectHomeFragment.
 */
public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment fragment);
}
