package unnamed

object TagNormalizer {
    /**
     * Trimmed, in lower case.
     */
    @JvmStatic
    fun normalize(text: String) = text.trim().lowercase()
}
