/*
 * Starts a JDK HttpServer on a free loopback port for each test and records every request path and
 * query. It answers .php paths with an empty apps JSON and other paths with two lines of text. The
 * network service is pointed at it through a system property and UrlFetcher reads from it. A
 * separate test checks FileUtils2 paths, deletes and timestamps, and the server is stopped after
 * each test.
 */
package com.dorrovo.quachatho.libpieces

import app.helpers.FileUtils2
import app.ui.language.UrlFetcher
import com.dorrovo.quachatho.data.network.NetworkServiceKt
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NetworkPiecesTest {
    private val queries = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, and the chosen one is read back from address to
     * build base.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            queries += "${exchange.requestURI.path}?${exchange.requestURI.query}"
            // body.length equals the byte count here only because both bodies are ASCII.
            val body = if (exchange.requestURI.path.endsWith(".php")) "{\"apps\":[]}" else "line one\nline two\n"
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}/"

    @After
    fun stop() = server.stop(0)

    @Test
    fun moreAppsCallsTheConfiguredServerWithTheQuery() {
        // The property is set before the service call, and the recorded query shows the request
        // went to the local server.
        System.setProperty("quachatho.api.base_url", base)
        val apps = NetworkServiceKt.getNetworkService().moreApps(mapOf("pkg" to "a.b")).blockingFirst()
        assertNotNull(apps)
        assertEquals(listOf("/moreapp.php?pkg=a.b"), queries)
    }

    @Test
    fun urlFetcherJoinsLinesAndReturnsNullOnFailure() {
        // The lines are joined with their line breaks dropped.
        assertEquals("line oneline two", UrlFetcher().fetchText(base + "text"))
        // Port 1 refuses the connection, and fetchText returns null instead of throwing.
        assertEquals(null, UrlFetcher().fetchText("http://127.0.0.1:1/none"))
    }

    @Test
    fun fileUtilsMakesTheNomediaMarkerAndDeletesFiles() {
        val context = RuntimeEnvironment.getApplication()
        val path = FileUtils2.getNamedCacheDir(context, ".CACHE_X")
        // getNamedCacheDir returns the path of the .nomedia file inside the named folder under
        // filesDir, not the folder itself.
        assertEquals(File(File(context.filesDir, ".CACHE_X"), ".nomedia").absolutePath, path)
        assertTrue(FileUtils2.deleteFile(path))
        // A second delete of the same path reports false because the file is already gone.
        assertFalse(FileUtils2.deleteFile(path))
        // The timestamp is eight digits, an underscore and six digits.
        assertTrue(FileUtils2.getTimestamp().matches(Regex("\\d{8}_\\d{6}")))
    }
}
