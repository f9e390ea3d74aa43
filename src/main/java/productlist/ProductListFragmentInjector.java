package productlist;

/**
 * inject() of ProductListFragmentBase casts the fragment component to this type before calling injectProductListFragment.
 */
public interface ProductListFragmentInjector {
  void injectProductListFragment(ProductListFragment fragment);
}
