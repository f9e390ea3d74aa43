package pickslot;

import com.alrato.groceries.features.bookslot.pick.fragments.DeliveryPickSlotFragment;

/**
 * inject() of BaseFragment2 casts the fragment component to this type before calling injectDeliveryPickSlotFragment.
 */
public interface DeliveryPickSlotFragmentInjector {
  void injectDeliveryPickSlotFragment(DeliveryPickSlotFragment fragment);
}
