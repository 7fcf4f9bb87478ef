/*
 * Downloads a URL into a cache directory once and returns the local path, reusing the file on
 * later calls. download() picks the directory, falling back to the app's external files dir when
 * cacheDir is empty. It names the file after the URL's last path segment and returns early if that
 * file exists. Otherwise it streams the response body through a buffer into a partial file and
 * renames it.
 */
package app.filecache

import android.content.Context
import android.text.TextUtils
import app.network.ServiceRegistry
import okhttp3.ResponseBody
import okio.Buffer
import okio.buffer
import okio.sink
import app.api.CommonService
import net.api.PapiApiConfig
import java.io.File

class CachedFileDownloader(
    private val context: Context,
    private val cacheDir: String,
    private val url: String
) {

    suspend fun download(): String {
        var dirPath = cacheDir
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        if (TextUtils.isEmpty(dirPath)) {
            dirPath = context.getExternalFilesDir(null)!!.path
        }

        // The query is dropped before taking the last segment, so "a/b.zip?v=2" gives "b.zip" and
        // two URLs differing only in query share one file.
        val fileName = if (url.contains("?")) {
            url.split("?")[0].split("/").last()
        } else {
            url.split("/").last()
        }

        val targetFile = File("$dirPath/$fileName")
        // A file with that name counts as a cache hit; its size and content are not checked.
        if (targetFile.exists()) {
            return targetFile.path
        }

        val api: CommonService = ServiceRegistry.getService(
            CommonService::class.java,
            PapiApiConfig::class.java
        )
        val responseBody: ResponseBody = api.download(url)

        val source = responseBody.source()
        // Written beside the target and renamed when complete, so a cut-off copy is never taken as cached.
        val partFile = File("$dirPath/$fileName.part")
        val sink = partFile.sink().buffer()
        val buffer = Buffer()

        while (true) {
            // Each read moves at most 2048 bytes into buffer and returns -1 at the end of the
            // body, and exactly the bytes read are written.
            val read = source.read(buffer, 2048)
            if (read == -1L) break
            sink.write(buffer, read)
        }

        sink.flush()
        source.close()
        sink.close()
        partFile.renameTo(targetFile)

        return targetFile.path
    }
}
