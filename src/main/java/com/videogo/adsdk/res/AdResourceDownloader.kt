/*
 * Copies an ad resource from an http(s) URL or a local path into a destination file, and returns
 * early when that file already exists. Calls for the same URL synchronize on one shared lock
 * object. Data is first streamed into a temporary file. That file is renamed onto the destination
 * only after the whole copy succeeds, so the destination never holds a partial download.
 */
package com.videogo.adsdk.res

import com.videogo.privacy.PrivacyMethod
import com.videogo.util.HttpsUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.HttpsURLConnection

object AdResourceDownloader {

    // 每个下载地址对应一个锁对象
    @JvmField
    val mutexMap = ConcurrentHashMap<String, Any>()

    fun downloadFile(fileUrl: String, destFile: File): Boolean {
        // The lookup and the store are one atomic step, and every later call for this URL
        // synchronizes on whatever object the map holds.
        val lock = mutexMap.getOrPut(fileUrl) { Any() }
        return synchronized(lock) {
            // 文件已存在则直接返回
            if (destFile.exists() && destFile.isFile) {
                true
            } else {
                downloadFileInternal(fileUrl, destFile)
            }
        }
    }

    private fun downloadFileInternal(fileUrl: String, destFile: File): Boolean {
        // Without a parent directory there is nowhere to put the temp folder, so the download is
        // not attempted.
        val destParentFile = destFile.parentFile ?: return false
        if (destFile.parentFile?.exists() == false) {
            destFile.parentFile?.mkdir()
        }
        val random = SecureRandom()
        // nextInt(0xf000) gives 0..0xefff, and adding 0x1000 gives 0x1000..0xffff, so the name is
        // always four hex digits (for example 0x2a3b becomes "2a3b").
        val randomFileName = Integer.toHexString(random.nextInt(0xf000) + 0x1000)
        val randomFile = File(destParentFile.absolutePath + "/temp/" + randomFileName)
        if (randomFile.parentFile?.exists() == false) {
            randomFile.parentFile?.mkdir()
        }


        var downloaded = true
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var conn: HttpURLConnection? = null
        try {
            // Any string not starting with "http" is read as a local file path and copied the same
            // way.
            if (!fileUrl.startsWith("http")) {
                inputStream = FileInputStream(File(fileUrl))
            } else {
                val url = URL(fileUrl)
                // The protocol is lowercased so that a URL written as "HTTPS" still gets the HTTPS
                // branch.
                val httpProtocol: String = url.protocol.lowercase(Locale.getDefault())
                if (httpProtocol == "https") {
                    val connHttps = PrivacyMethod.openConnection(url) as HttpsURLConnection
                    connHttps.sslSocketFactory = HttpsUtils.getSslSocketFactory().sSLSocketFactory
                    connHttps.connectTimeout = 15000
                    connHttps.readTimeout = 15000
                    conn = connHttps
                } else {
                    val connHttp = PrivacyMethod.openConnection(url) as HttpURLConnection
                    connHttp.connectTimeout = 15000
                    connHttp.readTimeout = 15000
                    conn = connHttp
                }
                // Reading the input stream is what actually opens the connection; connect and read
                // failures land in the catch below.
                inputStream = conn.inputStream
            }
            outputStream = FileOutputStream(randomFile)
            val buffer = ByteArray(4096)
            var len = inputStream!!.read(buffer, 0, buffer.size)
            while (len != -1) {
                outputStream.write(buffer, 0, len)
                len = inputStream!!.read(buffer, 0, buffer.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            downloaded = false
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Disconnect runs whether or not the copy finished without an exception.
            conn?.disconnect()
        }
        // The destination directory is made again because another caller may have removed it;
        // renameTo's result decides success.
        if (downloaded) {
            destFile.parentFile?.mkdir()
            downloaded = randomFile.renameTo(destFile)
        }
        // Removes the temp file after a failed copy or a failed rename.
        if (!downloaded) {
            randomFile.delete()
        }
        // The result reflects whether the destination is a file now, not the downloaded flag, so a
        // file put there by another caller also counts as success.
        return destFile.isFile()
    }
}
