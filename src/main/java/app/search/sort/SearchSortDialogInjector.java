package app.search.sort;

/**
 * HiltSearchSortDialogFragment casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface SearchSortDialogInjector {
  void injectSearchSortDialogFragment(SearchSortDialogFragment dialog);
}
