/*
 * Holds named int constants in public static fields that are not final, so any code can overwrite
 * a value and later readers see whatever was stored last.
 */
package f5;

public abstract class IntegerIds {
    public static int abc_config_activityDefaultDur = 2131427328;
    public static int abc_config_activityShortDur = 2131427329;
    public static int cancel_button_image_alpha = 2131427332;
    public static int config_tooltipAnimTime = 2131427334;
    public static int google_play_services_version = 2131427339;
    /**
     * The values rise in declaration order but skip numbers, e.g. 2131427339 jumps to 2131427398.
     */
    public static int multipleAppKabKotId = 2131427398;
    public static int network_request_timeout = 2131427399;
    public static int singleAppKabKotId = 2131427401;
    public static int singleAppKabKotId_dev = 2131427402;
    public static int singleOPDId = 2131427403;
    public static int singleOPDId_dev = 2131427404;
    public static int status_bar_notification_info_maxnum = 2131427405;
}
