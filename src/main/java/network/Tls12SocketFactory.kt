/*
 * Wraps an SSLSocketFactory so that every socket made by any of the five createSocket overloads
 * passes through patch before it is returned. The cipher suite lists come straight from the
 * delegate.
 */
package network

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/** Enables TLS 1.2 on each socket the wrapped factory makes (older platforms leave it off). */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) = patch(delegate.createSocket(s, host, port, autoClose))
    override fun createSocket(host: String, port: Int) = patch(delegate.createSocket(host, port))
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) = patch(delegate.createSocket(host, port, localHost, localPort))
    override fun createSocket(host: InetAddress, port: Int) = patch(delegate.createSocket(host, port))
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) = patch(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * Replaces the enabled list, so TLS 1.2 is the only version left on; a socket that is not an
     * SSLSocket comes back untouched.
     */
    private fun patch(socket: Socket): Socket {
        (socket as? SSLSocket)?.enabledProtocols = arrayOf("TLSv1.2")
        return socket
    }
}
