/*
 * Holds int constants named after service endpoints and environment settings. The seven set in the
 * static block are not compile-time constants and are read at run time. The two initialized at
 * declaration are constants and can be inlined into callers.
 */
package app.resources2;

public final class UrlResources {
    public static final int base_graphql_url;

    public static final int base_rest_url;

    public static final int solraren_developer_session_replay_preset_url_types = 2130903046;

    public static final int solraren_developer_session_replay_preset_url_values = 2130903047;

    public static final int ecom_rest_url;

    public static final int environment_short_name;

    public static final int home_content_path;

    public static final int lx_base_url;

    public static final int oauth_base_url;

    static {
        base_graphql_url = 2130903041;
        base_rest_url = 2130903042;
        ecom_rest_url = 2130903052;
        environment_short_name = 2130903053;
        home_content_path = 2130903056;
        lx_base_url = 2130903057;
        oauth_base_url = 2130903059;
    }
}
