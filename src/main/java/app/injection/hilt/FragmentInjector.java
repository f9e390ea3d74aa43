package app.injection.hilt;

public interface FragmentInjector {
    /**
     * HiltFragment casts its component to this type and passes itself as a
     * NortaBexBottomSheet.
     */
    void injectFragment(NortaBexBottomSheet fragment);
}
