package fr.lantabex.pulsar.sdk.utils.analytics.tealium

/**
 * The customer's status, as the data layer writes it.
 */
enum class TealiumStatus(val value: String) {
    AUTHENTICATED("authentifie"),
    IDENTIFIED("identifie"),
    UNDEFINED("non defini")
}
