/*
 * Holds the tracker's settings as a tree. Analytics leads to Tealium, which carries an on/off flag
 * and the data layer values; a separate branch holds the customer's state. TealiumAvailability
 * reads only that flag, and it does so through the whole chain.
 */
package unnamed

import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumMarket

/**
 * The app's configuration read by the tracker.
 */
data class PulsarConfig(val analytics: Analytics, val customer: Customer) {

    data class Analytics(val tealium: Tealium)

    data class Tealium(val enabled: Boolean, val tealiumData: TealiumData)

    data class TealiumData(
        val environment: String,
        val market: TealiumMarket,
        val applicationName: String,
        val defaultBankCode: String
    )

    /**
     * serviceType may be null when the customer has no service type.
     */
    data class Customer(val authenticated: Boolean, val bankCode: String, val serviceType: String?)
}

object TealiumAvailability {
    /**
     * Static, so Java callers can use it without going through the object's instance.
     */
    @JvmStatic
    fun isEnabled(config: PulsarConfig) = config.analytics.tealium.enabled
}
