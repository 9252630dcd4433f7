/*
 * Checks the pinned certificate validator against real X.509 certificates held in in-memory key
 * stores. It also checks which hosts it pins. Each check-server case builds a store that trusts
 * the chain's own certificate. Any failure left is then due to the key exchange type or to the
 * chain lacking a listed certificate.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64

class PinnedCertificateValidatorTest {

    /**
     * Decodes base64 DER text into an X509Certificate.
     */
    private fun certificate(base64: String) = CertificateFactory.getInstance("X.509")
        .generateCertificate(Base64.getDecoder().decode(base64).inputStream()) as X509Certificate

    /**
     * Builds a key store of the default type whose only trust anchor is the given certificate.
     */
    private fun storeTrusting(certificate: X509Certificate) = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
        // A key store must be loaded before entries can be added, and loading null makes it empty.
        load(null)
        setCertificateEntry("trusted", certificate)
    }

    // The OV SSL CA 2018 certificate, one of the validator's trusted certificates.
    private val listed = certificate(PinnedCertificateValidator(Encoder(), null).trustedCertificates[4])

    /**
     * Expects no exception for ECDHE_RSA and a one-certificate chain whose certificate is both the
     * store's anchor and a listed one.
     */
    @Test
    fun acceptsAChainHoldingAListedCertificate() {
        PinnedCertificateValidator(Encoder(), storeTrusting(listed)).checkServerTrusted(arrayOf(listed), "ECDHE_RSA")
    }

    @Test
    fun refusesAnUnlistedKeyExchangeOrAChainWithNoListedCertificate() {
        val validator = PinnedCertificateValidator(Encoder(), storeTrusting(listed))
        // Same chain and store as the passing case, so only the ECDHE_ECDSA key exchange can
        // explain the refusal.
        assertThrows(CertificateException::class.java) { validator.checkServerTrusted(arrayOf(listed), "ECDHE_ECDSA") }

        // The store trusts the self-signed certificate, but the certificate is not in the list.
        val unlisted = certificate(UNLISTED_SELF_SIGNED)
        val error = assertThrows(CertificateException::class.java) {
            PinnedCertificateValidator(Encoder(), storeTrusting(unlisted)).checkServerTrusted(arrayOf(unlisted), "RSA")
        }
        // The exact message ties the refusal to the missing listed certificate, not to the RSA key
        // exchange or to the store.
        assertEquals("No trusted certificate in the chain", error.message)
    }

    @Test
    fun pinsOnlyHostsUnderAPinnedDomain() {
        val validator = PinnedCertificateValidator(Encoder(), null)
        // A subdomain is expected to be pinned, and so is the bare domain.
        assertTrue(validator.isPinned("api.bank-one.example"))
        assertTrue(validator.isPinned("bank-six.example"))
        // This host is expected to stay unpinned although it shares a suffix with other bank
        // hosts.
        assertFalse(validator.isPinned("insurance.bank-group.example"))
        assertFalse(validator.isPinned("d1.cloudfront.net"))
        // Ending in the same letters as a pinned domain, without the dot before it, is not enough
        // to be pinned.
        assertFalse(validator.isPinned("evil-bank-one.example"))
    }

    private companion object {
        // A self-signed certificate made for this test, valid until 2126.
        const val UNLISTED_SELF_SIGNED = "MIIBjTCCATOgAwIBAgIUO9QryfxeTiDXCJ/DPJi7BzyKZeQwCgYIKoZIzj0EAwIwGzEZMBcGA1UEAwwQVW5saXN0ZWQgdGVzdCBDQTAgFw0yNjEyMTYxMjUzNTBaGA8yMTI2MTEyMjEyNTM1MFowGzEZMBcGA1UEAwwQVW5saXN0ZWQgdGVzdCBDQTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABAmkRKfNnGrIZfyVQdTrshBlf1Rx1VPPG8j460/DOlNPUxVBwS90dYbeA7ZwUyvHuzP0rR9mL6G0ndHwbWYUZQijUzBRMB0GA1UdDgQWBBQraMnTTLN8GmTknZ18zae4oSPtrDAfBgNVHSMEGDAWgBQraMnTTLN8GmTknZ18zae4oSPtrDAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIHq/9buPX20KkPrP6E15OIeY6wXEMt9/OBTp71pQ+Z7xAiEA3hMaEg12D7aCgAz5ML4uptTXj7NM6GQ0sFb+KHu1Bn4="
    }
}
