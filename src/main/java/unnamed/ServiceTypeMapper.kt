package unnamed

object ServiceTypeMapper {
    /**
     * The data-layer value of the customer's service type: normalized, null for none.
     */
    @JvmStatic
    fun map(serviceType: String?) = serviceType?.takeIf { it.isNotBlank() }?.let(TagNormalizer::normalize)
}
