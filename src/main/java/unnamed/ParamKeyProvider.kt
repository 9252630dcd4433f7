package unnamed

/**
 * A feature that may carry a remote parameter key.
 */
interface ParamKeyProvider {
    fun getParamKey(): String?
}
