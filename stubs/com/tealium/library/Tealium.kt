// Stand-in for the Tealium SDK, which no registry here serves: it keeps what it is given, in the
// order received, instead of sending it to Tealium.
package com.tealium.library

class Tealium {
    val dataSources = DataSources()

    /**
     * Each dispatch received: its kind ("view" or "event"), its name and its data.
     */
    val dispatches = mutableListOf<Triple<String, String?, Map<String, *>?>>()

    fun trackView(viewName: String?, data: Map<String, *>?) {
        dispatches += Triple("view", viewName, data)
    }

    fun trackEvent(eventName: String?, data: Map<String, *>?) {
        dispatches += Triple("event", eventName, data)
    }
}
