/*
 * Holds int constants named after configuration values, among them network timeouts, retry counts
 * and retry delay. Five of them are assigned in the static block rather than at declaration, so
 * they are not compile-time constants. Callers read those five at run time instead of having them
 * inlined, and they cannot serve as switch case labels.
 */
package app.resources2;

public final class NetworkResources {
    public static final int abc_config_activityDefaultDur = 2131492864;

    public static final int abc_config_activityShortDur = 2131492865;

    public static final int cancel_button_image_alpha = 2131492877;

    public static final int config_tooltipAnimTime = 2131492879;

    public static final int google_play_services_version = 2131492893;

    public static final int network_connect_timeout_in_seconds;

    public static final int network_default_retries;

    public static final int network_default_retry_delay;

    public static final int network_read_timeout_in_seconds;

    public static final int network_write_timeout_in_seconds;

    public static final int status_bar_notification_info_maxnum = 2131493017;

    static {
        network_connect_timeout_in_seconds = 2131492995;
        network_default_retries = 2131492996;
        network_default_retry_delay = 2131492997;
        network_read_timeout_in_seconds = 2131492998;
        network_write_timeout_in_seconds = 2131492999;
    }
}
