/*
 * Kinds of price, each with an int code; the constructor discards the code, so no instance keeps
 * it.
 */
package app.pricing;

public enum PriceType {
    UnitPrice(0),
    MarketPrice(1),
    MaximumValue(2),
    MinimumValue(3),
    Unknown(-1);

    public static final Companion companion = new Companion(null);

    PriceType(int code) {}

    /** The enum's companion; it holds nothing. */
    public static final class Companion {
        private Companion() {}

        public Companion(Object marker) {
            this();
        }
    }
}
