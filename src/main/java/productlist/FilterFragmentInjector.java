package productlist;

/**
 * inject() of FilterFragmentBase casts the fragment component to this type before calling injectFilterFragment.
 */
public interface FilterFragmentInjector {
  void injectFilterFragment(FilterFragment fragment);
}
