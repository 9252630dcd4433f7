package fr.lantabex.pulsar.sdk.utils.accessibility

import android.content.Context

/**
 * Tells whether the system's screen reader is on.
 */
class AccessibilityManager(private val context: Context) {

    fun isActive(): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as android.view.accessibility.AccessibilityManager
        return manager.isTouchExplorationEnabled
    }
}
