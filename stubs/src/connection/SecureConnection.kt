// Stands in for okhttp's RealConnection and its Handshake: okhttp keeps the connection's handshake field private,
// so the served library keeps the real one out of reach. Only the members SwitchLambda calls.
package connection

import java.security.cert.Certificate

interface SecureConnection {
    /** The TLS handshake, null until one has been made. */
    val handshake: Handshake?

    interface Handshake {
        fun peerCertificates(): List<Certificate>
    }
}
