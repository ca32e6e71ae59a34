package app.core

/**
 * What the pass screen may offer: the plans it can sell now ([planKeys], in catalogue order) and
 * whether prices can't be shown at all ([pricesUnavailable]: store unavailable, configuration
 * error, or no plan available). PassUtils.PassPurchaseScreen builds it from the catalogue;
 * PassScreen reads it for each plan card.
 */
class PassConfig(@JvmField val planKeys: Set<*>, @JvmField val pricesUnavailable: Boolean)
