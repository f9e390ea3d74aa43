package app.melbelio;

public interface FragmentInjectorV2 {
    /**
     * HiltFragmentV2 casts its component to this type and passes itself as an
     * MelbeLioBottomSheet.
     */
    void injectFragmentV2(MelbeLioBottomSheet bottomSheet);
}
