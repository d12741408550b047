/*
 * Downloads a text resource with an HTTP GET and returns its body as one string. fetchText opens
 * the connection and hands the stream to readStream, which joins the lines. Any exception along
 * the way is printed and makes the result null.
 */
package app.ui.language

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class UrlFetcher {

    /**
     * 通过URL 读取文本文件
     */
    fun fetchText(url: String): String? {
        // Stays null unless the whole body was read, so a failed request returns null.
        var content: String? = null
        // 请求流
        var inStream: InputStream? = null
        // 请求连接
        var urlObj: URL? = null
        var urlCon: HttpURLConnection? = null
        try {
            urlObj = URL(url)
            urlCon = urlObj.openConnection() as HttpURLConnection
            urlCon.requestMethod = "GET"
            urlCon.connect()
            inStream = urlCon.inputStream
            content = readStream(inStream)
            Log.d("response", content)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // the connection is released once it was opened, whether or not a stream was obtained
            if (urlCon != null) {
                try {
                    urlCon.disconnect()
                    inStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return content
    }

    /**
     * 读取流
     * 文本文件
     */
    private fun readStream(inStream: InputStream?): String {
        var buffer: BufferedReader? = null
        // available() only sets the builder's starting capacity; the builder grows as lines
        // arrive.
        val content = StringBuilder(inStream!!.available())
        try {
            buffer = BufferedReader(
                InputStreamReader(inStream)
            )
            var lineContent = buffer.readLine()
            while (lineContent != null) {
                // Line breaks are dropped, so a body of "a\nb" comes back as "ab".
                content.append(lineContent)
                lineContent = buffer.readLine()
            }
        } catch (e: Exception) {
            // Rethrown so that fetchText's catch prints it and returns null; the reader is still
            // closed below.
            throw e
        } finally {
            try {
                buffer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return content.toString()
    }
}
