package unnamed

/**
 * A tag of the tag plan: its flat properties, and the custom data given when it is tracked.
 */
data class Tag(val properties: Map<String, String>, val customData: List<Pair<String, String>>) {
    val name: String?
        get() = properties["proprietes.name"]
}

interface TagProvider<T> {
    /**
     * Returns the tag with the given id, or null when the tag plan has none.
     */
    fun getTag(tagKey: String, customArguments: List<Pair<String, String>>): T?
}
