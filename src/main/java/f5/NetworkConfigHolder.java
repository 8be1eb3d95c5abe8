/*
 * One shared NetworkConfig, built with a null argument at class initialization.
 */
package f5;

public final class NetworkConfigHolder {
    public static final NetworkConfig defaultConfig = new NetworkConfig(null);
}
