package lorbetor;

/**
 * HiltHoldingFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface HoldingFragmentInjector {
    void injectHoldingFragment(HoldingFragment fragment);
}
