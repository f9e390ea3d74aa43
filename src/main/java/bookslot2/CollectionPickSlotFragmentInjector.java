package bookslot2;

import com.alrato.groceries.features.bookslot.pick.fragments.CollectionPickSlotFragment;

/**
 * inject() of BaseBookSlotFragment casts the fragment component to this type before calling injectCollectionPickSlotFragment.
 */
public interface CollectionPickSlotFragmentInjector {
  void injectCollectionPickSlotFragment(CollectionPickSlotFragment fragment);
}
