package unnamed

import com.tealium.library.Tealium

/**
 * Owns the app's Tealium instance, which is null until one is made.
 */
class TealiumWrapper {
    var tealium: Tealium? = null
        private set

    fun createTealium(): Tealium = Tealium().also { tealium = it }
}
