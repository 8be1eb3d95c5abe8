package app.pricing

/**
 * Which price an MBLB calculation line applies to its volume, as the local government's PAD
 * configuration (code "49", values 0 to 3) sets it: the reference unit price, the market price,
 * the higher or the lower of the two.
 */
enum class PriceType {
    UnitPrice,
    MarketPrice,
    MaximumValue,
    MinimumValue,
    Unknown
}
