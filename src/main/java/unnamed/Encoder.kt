package unnamed

import java.util.Base64

/**
 * Encodes a certificate's bytes as base64 text with no line breaks, the form in which trusted
 * certificates are written.
 */
class Encoder {
    fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
}
