/*
 * Tests two pieces. ImageHeaderParsers must detect the type of the png header bytes from a stream
 * with or without mark support and from a ByteBuffer. BouncyCastleSocketAdapter must set ALPN
 * protocol names on a Bouncy Castle TLS socket and claim only such sockets. The stream checks
 * share one LruArrayPool.
 */
package com.dorrovo.quachatho.libpieces

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParsers
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import net.ralmero.provider.BouncyCastleSocketAdapter
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.nio.ByteBuffer
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

@RunWith(RobolectricTestRunner::class)
class HeaderAndTlsPiecesTest {
    /**
     * These header bytes must be classified as PNG_A. Each check wraps them in a new stream or
     * buffer.
     */
    private val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13, 0x49, 0x48, 0x44, 0x52, 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0)

    @Test
    fun imageTypeIsReadFromAStreamWithoutMarkAndLeftRewound() {
        val pool = LruArrayPool()
        // This stream refuses mark, so the parse must succeed without rewinding the caller's
        // stream.
        val unmarkable = object : FilterInputStream(ByteArrayInputStream(png)) {
            override fun markSupported() = false
        }
        assertEquals(ImageType.PNG_A, ImageHeaderParsers.getType(listOf(DefaultImageHeaderParser()), unmarkable, pool))
        val marked = ByteArrayInputStream(png)
        assertEquals(ImageType.PNG_A, ImageHeaderParsers.getType(listOf(DefaultImageHeaderParser()), marked, pool))
        // After getType the markable stream is back at its start, so the next read returns the
        // first byte of png again.
        assertEquals(0x89, marked.read())
        assertEquals(ImageType.PNG_A, ImageHeaderParsers.getType(listOf(DefaultImageHeaderParser()), ByteBuffer.wrap(png)))
        // With no parsers in the list, the type is UNKNOWN.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(emptyList(), ByteBuffer.wrap(png)))
        // A null stream with one parser yields orientation -1 rather than throwing.
        assertEquals(-1, ImageHeaderParsers.getOrientation(listOf(DefaultImageHeaderParser()), null, pool))
    }

    @Test
    fun bouncyCastleAdapterSetsAlpnNamesWithoutHttp10() {
        val adapter = BouncyCastleSocketAdapter.buildIfSupported()!!
        val context = SSLContext.getInstance("TLS", BouncyCastleJsseProvider())
        context.init(null, null, null)
        val socket = context.socketFactory.createSocket() as SSLSocket
        assertTrue(adapter.matchesSocket(socket))
        // HTTP_1_0 is offered but left out of the names set on the socket, and the rest keep their
        // order.
        adapter.configureTlsExtensions(socket, "example.org", listOf(Protocol.HTTP_2, Protocol.HTTP_1_0, Protocol.HTTP_1_1))
        assertArrayEquals(arrayOf("h2", "http/1.1"), (socket as BCSSLSocket).parameters.applicationProtocols)
        // A socket from the default JSSE context is not a Bouncy Castle socket, so the adapter
        // does not claim it.
        assertFalse(adapter.matchesSocket(SSLContext.getDefault().socketFactory.createSocket() as SSLSocket))
    }
}
