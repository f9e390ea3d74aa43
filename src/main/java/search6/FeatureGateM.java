package search6;

/**
 * Always returns true, so every check on this gate takes the enabled path.
 */
public final class FeatureGateM {
    public static boolean isEnabled() {
        return true;
    }
}
