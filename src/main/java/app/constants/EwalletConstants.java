/*
 * Holds one shared array of four lowercase keyword strings, reachable statically.
 */
package app.constants;

public abstract class EwalletConstants {
    /**
     * E-wallet provider keywords.
     */
    public static final String[] walletPackages = {"gojek", "grab", "traveloka", "shopee"};
}
