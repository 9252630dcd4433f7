package unnamed

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trust manager that pins the hosts under the pinned domains: a server is accepted when the
 * platform's standard check on store (null: the default trust store) passes, its key exchange is
 * listed and its chain holds one of the trusted certificates. The getters are read when called,
 * never from this constructor.
 */
abstract class AbstractPinningPolicy(private val encoder: Encoder, private val store: KeyStore?) : X509TrustManager {

    abstract val keyExchangeTypes: List<String>
    abstract val excludedHosts: List<String>
    abstract val trustedCertificates: List<String>
    abstract val pinnedDomains: List<String>

    private val standardTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(store)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * False for an excluded host or any host under one; true for a host under a pinned domain, or
     * equal to it without its leading dot.
     */
    fun isPinned(host: String): Boolean {
        if (excludedHosts.any { host == it || host.endsWith(".$it") }) return false
        return pinnedDomains.any { host.endsWith(it) || host == it.removePrefix(".") }
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        if (authType !in keyExchangeTypes) throw CertificateException("Key exchange not accepted: $authType")
        standardTrustManager.checkServerTrusted(chain, authType)
        if (chain.none { encoder.encode(it.encoded) in trustedCertificates }) {
            throw CertificateException("No trusted certificate in the chain")
        }
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
        standardTrustManager.checkClientTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = standardTrustManager.acceptedIssuers
}
