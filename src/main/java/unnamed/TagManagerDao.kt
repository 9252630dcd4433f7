package unnamed

import android.content.Context
import java.time.LocalDateTime

/**
 * The date of the customer's last authentication, kept across the app's runs. With none stored
 * the date is the oldest there is.
 */
class TagManagerDao(context: Context) {
    private val preferences = context.getSharedPreferences("tag_manager", Context.MODE_PRIVATE)

    fun getReferenceDate(): LocalDateTime =
        preferences.getString(REFERENCE_DATE, null)?.let(LocalDateTime::parse) ?: LocalDateTime.MIN

    fun setReferenceDate(date: LocalDateTime) {
        preferences.edit().putString(REFERENCE_DATE, date.toString()).apply()
    }

    private companion object {
        const val REFERENCE_DATE = "reference_date"
    }
}
