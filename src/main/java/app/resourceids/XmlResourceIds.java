/*
 * Declares seven public int identifiers: six inlined compile-time constants, plus
 * firebase_remote_config_defaults, a blank final set to 2132344838 when the class initializes.
 */
package app.resourceids;

public final class XmlResourceIds {
	public static final int ad_services_config = 2132344832;
	
	public static final int solraren_provider_logs = 2132344834;
	
	public static final int fileprovider = 2132344837;

	public static final int firebase_remote_config_defaults;

	public static final int ga_ad_services_config = 2132344839;
	
	public static final int image_share_filepaths = 2132344840;
	
	public static final int network_security_config = 2132344844;

	static {
		firebase_remote_config_defaults = 2132344838;
	}
}
