/*
 * Reports a feature switch: isEnabled takes no input and always returns true.
 */
package app.caldetia;

public final class FeatureToggles {
	public static boolean isEnabled() {
		return true;
	}

}
