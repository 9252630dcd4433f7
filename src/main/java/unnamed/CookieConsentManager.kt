package unnamed

import android.content.Context

/**
 * The cookie consent the customer gave, and when, kept across the app's runs.
 */
class CookieConsentManager(context: Context) {
    private val preferences = context.getSharedPreferences("cookie_consent", Context.MODE_PRIVATE)

    fun getConsent(): String? = preferences.getString(CONSENT, null)

    fun getTimestamp(): Long = preferences.getLong(TIMESTAMP, 0L)

    fun setConsent(consent: String) {
        preferences.edit().putString(CONSENT, consent).putLong(TIMESTAMP, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val CONSENT = "consent"
        const val TIMESTAMP = "timestamp"
    }
}
