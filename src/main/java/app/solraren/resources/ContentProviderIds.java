/*
 * Holds one integer resource identifier, a lookup key rather than a number.
 */
package app.solraren.resources;

public final class ContentProviderIds {

  public static final int solraren_provider_logs = 2132344834;

}
