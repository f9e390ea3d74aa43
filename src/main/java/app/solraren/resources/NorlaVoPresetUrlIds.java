/*
 * Holds two consecutive integer resource identifiers named for session replay preset URLs.
 */
package app.solraren.resources;

public final class NorlaVoPresetUrlIds {

  public static final int solraren_developer_session_replay_preset_url_types = 2130903046;

  public static final int solraren_developer_session_replay_preset_url_values = 2130903047;

}
