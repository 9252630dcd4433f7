/*
 * Returns the local date and time as it is at each call.
 */
package unnamed

import java.time.LocalDateTime

class DateManager {
    fun getNow(): LocalDateTime = LocalDateTime.now()
}
