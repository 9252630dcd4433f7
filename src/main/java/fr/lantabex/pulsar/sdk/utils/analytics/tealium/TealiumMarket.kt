package fr.lantabex.pulsar.sdk.utils.analytics.tealium

/**
 * The app's market, as the data layer writes it.
 */
enum class TealiumMarket(val value: String) {
    INDIVIDUALS("particuliers"),
    PROFESSIONALS("professionnels")
}
