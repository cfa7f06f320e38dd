/*
 * Downloads one theme archive on a background thread, shows its progress on a button of the screen
 * that started it, and then unzips it under ROOT_DIR. The constructor picks the mode: 0 for the
 * theme detail screen, 1 for the download screen. onPreExecute marks the button busy.
 * doInBackground copies the body through a ProgressFileOutputStream, which adds to downloaded and
 * publishes the total. onProgressUpdate turns that total into a percentage, and onPostExecute
 * marks the button done and starts UnzipTask. contentLength and downloaded are written on the
 * background thread and read on the main thread.
 */
package app.theme.ui

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.model.x.launcher.R
import storage.StorageConstants
import util.UnzipTask
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

class DownloadTask : AsyncTask<Void, Int, Long> {
    /**
     * Holds the log tag string in mode 0. In mode 1, doInBackground replaces it with the open
     * ProgressFileOutputStream so that its catch can close that stream.
     */
    @JvmField
    var logTag: Any? = null
    /**
     * Passed to UnzipTask; it stays null when the constructor was given null.
     */
    @JvmField
    var context: Context? = null
    /**
     * Set only when the URL parses; onPostExecute and the mode 1 download check isInitialized
     * before using it.
     */
    lateinit var file: File
    lateinit var url: URL
    @JvmField
    var activity: AppCompatActivity
    val mode: Int
    /**
     * Byte length the server reports, or -1 when it sends none; a value of 0 turns progress
     * updates off.
     */
    @JvmField
    var contentLength = 0
    /**
     * Running byte count, raised by ProgressFileOutputStream on each write it receives.
     */
    @JvmField
    var downloaded = 0

    constructor(
        themeDetailActivity: ThemeDetailActivity,
        urlStr: String?,
        baseDir: String,
        context: Context?
    ) : super() {
        mode = 0
        this.logTag = "DownLoaderTaskUtil"
        activity = themeDetailActivity

        if (context != null) {
            this.context = context
        }
        // baseDir is made only when ROOT_DIR is missing, and mkdir makes just its last level.
        if (!File(StorageConstants.ROOT_DIR).exists()) {
            File(baseDir).mkdir()
        }

        try {
            url = URL(urlStr)
            val path = File(url.file)
            file = File(baseDir, path.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (context != null) {
            this.context = context
        }
        if (!File(StorageConstants.ROOT_DIR).exists()) {
            File(baseDir).mkdir()
        }

        try {
            url = URL(urlStr)
            val path = File(url.file)
            file = File(baseDir, path.name)
            url.file
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(
        themeDownloadActivity: ThemeDownloadActivity?, urlStr: String?, baseDir: String?,
        context: Context?
    ) : super() {
        mode = 1
        downloaded = 0
        // A null activity throws here.
        activity = themeDownloadActivity!!

        if (context != null) {
            this.context = context
        }
        if (!File(StorageConstants.ROOT_DIR).exists()) {
            File(baseDir).mkdir()
        }

        try {
            this.url = URL(urlStr)
            val path = File(this.url.file)
            this.file = File(baseDir, path.name)
            this.url.file
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPreExecute() {
        when (mode) {
            // State 1 is set on the main thread before the background work starts.
            0 -> (activity as ThemeDetailActivity).binding.downloadProgressButton.state = 1

            else -> {
                val downloadButton =
                    (activity as ThemeDownloadActivity).downloadButton
                if (downloadButton != null) {
                    downloadButton.state = 1
                    downloadButton.postInvalidate()
                }
            }
        }
    }

    override fun doInBackground(vararg params: Void?): Long {
        var totalBytesRead = 0L
        when (mode) {
            0 -> {
                try {
                    val connection = url.openConnection()
                    if (connection != null) {
                        contentLength = connection.contentLength

                        val fileLength: Long
                        // An existing file whose size, as read by available(), equals
                        // contentLength counts as already downloaded: 0 is returned, and
                        // onPostExecute still unzips it. With a 5,000-byte body and a 5,000-byte
                        // file, nothing is fetched; with contentLength -1, sizes never match.
                        if (file.exists()) {
                            var fis: FileInputStream?
                            if (file.exists()) {
                                fis = FileInputStream(file)
                                fileLength = fis.available().toLong()
                                fis.close()
                            } else {
                                fileLength = 0L
                            }

                            if (fileLength == contentLength.toLong()) {
                                file.name
                                return totalBytesRead
                            }
                        }

                        // The stream opens without append, so any partial file is truncated and
                        // the download starts over from byte 0.
                        val outputStream = ProgressFileOutputStream(this, file)
                        // onProgressUpdate acts only on single-value calls, so this two-value call
                        // leaves the button as it is.
                        publishProgress(0, contentLength / 1024)
                        // When the server's stream can't be had (an error status), the file's is closed first.
                        val inputStream: InputStream = try { connection.inputStream } catch (e: Exception) { outputStream.close(); throw e }
                        // The copy closes both streams itself and returns -1 on a read or write
                        // failure.
                        totalBytesRead = (copyToProgressStream(
                            inputStream,
                            outputStream
                        )).toLong()

                        // A short copy is logged and its file deleted, so that its unzip fails and
                        // leaves no theme folder; with the length unknown, only one broken off (-1).
                        if (totalBytesRead != contentLength.toLong() && contentLength != -1 || totalBytesRead < 0) {
                            // For example, length 1,000 with 900 copied deletes the file, and so
                            // does any copy that returns -1; 900 copied with length -1 keeps it.
                            Log.e(
                                logTag as String,
                                "Download incomplete bytesCopied=" + totalBytesRead + ", length" + contentLength
                            )
                            file.delete()
                        }

                        // The copy has already closed this stream; a second close of a
                        // FileOutputStream has no further effect.
                        outputStream.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                try {
                    val connection = url.openConnection()
                    // An unset file skips the whole download, and 0 is returned.
                    if (connection != null && this::file.isInitialized) {
                        contentLength = connection.contentLength

                        val progressStream: Long
                        if (file.exists()) {
                            val fis: FileInputStream?
                            if (file.exists()) {
                                fis = FileInputStream(file)
                                progressStream = fis.available().toLong()
                                fis.close()
                            } else {
                                progressStream = 0L
                            }

                            if (progressStream == contentLength.toLong()) {
                                file.name
                                return 0L
                            }
                        }

                        // The Byte argument only selects mode 1 of ProgressFileOutputStream. The
                        // stream is kept in logTag so the catch below can close it.
                        logTag = ProgressFileOutputStream(this, file, 0.toByte())
                        publishProgress(0, contentLength / 1024)
                        val inStream = connection.inputStream
                        val bytesCopied = copyStream(inStream, logTag as ProgressFileOutputStream)
                        totalBytesRead = bytesCopied.toLong()

                        if (totalBytesRead != contentLength.toLong() && contentLength != -1 || totalBytesRead < 0) {
                            // A literal tag is used because logTag now holds the stream.
                            Log.e(
                                "DownLoaderTaskUtil",
                                "Download incomplete bytesCopied=" + totalBytesRead + ", length" + contentLength
                            )
                            file.delete()
                        }

                        (logTag as ProgressFileOutputStream).close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The file's stream, once opened, is closed whatever failed.
                    (logTag as? ProgressFileOutputStream)?.close()
                }
            }
        }
        // The result is the copied byte count: 0 when the download was skipped and -1 after a
        // failed copy. onPostExecute does not read it.
        return totalBytesRead
    }

    override fun onPostExecute(result: Long?) {
        // A URL that did not parse left file unset and nothing was downloaded: the button offers
        // the download again, as on opening.
        if (!this::file.isInitialized) {
            if (mode == 0) {
                (activity as ThemeDetailActivity).showDownloaded()
            } else {
                (activity as ThemeDownloadActivity).downloadButton.state = 0
            }
            return
        }
        val logTagVal = context
        val outputDir = file
        val targetDir = activity

        when (mode) {
            0 -> {
                val detailActivity = targetDir as ThemeDetailActivity
                // The button is set to 100% and state 3 with the preview label even after a short
                // copy, whose file doInBackground has already deleted.
                detailActivity.binding.downloadProgressButton.setProgress(100)
                detailActivity.binding.downloadProgressButton.state = 3
                detailActivity.binding.downloadProgressButton.buttonLabel =
                    detailActivity.getResources().getString(R.string.preview)
                detailActivity.binding.downloadProgressButton.invalidate()

                if (!isCancelled) {
                    val zipFile = outputDir.path
                    val fileName = outputDir.name
                    // Files unpack into ROOT_DIR plus the name before the last dot, decoded as
                    // the theme's name: "blue.zip" goes to ROOT_DIR + "blue/", "Blue%20Sky.zip"
                    // to ROOT_DIR + "Blue Sky/", and "a.b.zip" to ROOT_DIR + "a.b/".
                    val extractDir =
                        StorageConstants.ROOT_DIR + android.net.Uri.decode(fileName.substringBeforeLast(".")) + "/"

                    // context may be null here if the constructor was given null.
                    UnzipTask(zipFile, extractDir, logTagVal).execute()
                }
            }

            else -> {
                val downloadButton =
                    (targetDir as ThemeDownloadActivity).downloadButton
                // The download screen's button goes to state 2 whatever the copy's outcome.
                downloadButton.state = 2
                downloadButton.postInvalidate()

                if (!isCancelled) {
                    val zipPath = outputDir.path
                    val nameParts = listOf(outputDir.name.substringBeforeLast("."))
                    var targetPath: String? = null

                    // nameParts holds one element, so targetPath is always set here.
                    if (nameParts[0] != null) {
                        targetPath =
                            StringBuilder().append(StorageConstants.ROOT_DIR)
                                .append(android.net.Uri.decode(nameParts[0])).append("/").toString()
                    }

                    // Same target folder rule as mode 0: ROOT_DIR plus the decoded name before the
                    // last dot.
                    UnzipTask(zipPath, targetPath, logTagVal).execute()
                }
            }
        }
    }

    override fun onProgressUpdate(vararg values: Int?) {
        when (mode) {
            0 -> {
                val progress = values[0]
                // Only single-value updates from the write path count. The percent is computed in
                // Long so that large files don't overflow Int: 3,000,000 of 6,000,000 bytes gives
                // 3,000,000 × 100 / 6,000,000 = 50, and the label gets 50.0.
                if (values.size == 1 && contentLength != 0) {
                    val binding2 =
                        (activity as ThemeDetailActivity).binding
                    val percentage = (progress!! * 100L / contentLength).toInt()
                    binding2.downloadProgressButton.setProgress(percentage)
                    val binding = (activity as ThemeDetailActivity).binding
                    val exactPercent = (100f * progress) / contentLength
                    binding.downloadProgressButton.setProgressLabel("", exactPercent)
                }
            }

            else -> {
                val downloadButton =
                    (activity as ThemeDownloadActivity).downloadButton
                // A null button or the two-value start call is ignored; the same Long arithmetic
                // gives the whole percent.
                if (downloadButton != null && values.size == 1 && contentLength != 0) {
                    val calculatedProgress = (values[0]!! * 100L / contentLength).toInt()
                    downloadButton.progress = calculatedProgress
                    downloadButton.postInvalidate()
                }
            }
        }
    }

    companion object {
        /**
         * publishProgress is protected in AsyncTask. These functions let ProgressFileOutputStream
         * call it from the background thread, and AsyncTask delivers the values to
         * onProgressUpdate on the main thread.
         */
        fun relayProgress(source: DownloadTask, progress: Array<Int?>) {
            source.publishProgress(*progress)
        }

        fun relayIntProgress(source: DownloadTask, progress: Int) {
            source.publishProgress(progress)
        }

        /**
         * Copies to end of stream and returns the byte count. On an exception it prints it and
         * returns -1, which the caller takes as short whatever contentLength. Both
         * streams, including the caller's, are closed in finally.
         */
        fun copyStream(inputStream: InputStream, outputStream: OutputStream): Int {
            var totalCopied = 0

            val buffer = ByteArray(8192)
            val bufferedInput = BufferedInputStream(inputStream, 8192)
            val bufferedOutput = BufferedOutputStream(outputStream, 8192)
            try {
                while (true) {
                    val bytesRead = bufferedInput.read(buffer, 0, 8192)
                    if (bytesRead == -1) {
                        break
                    }

                    bufferedOutput.write(buffer, 0, bytesRead)
                    totalCopied += bytesRead
                }
                // flush pushes the last partial buffer to the file before the count is returned.
                bufferedOutput.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                totalCopied = -1
            } finally {
                try {
                    bufferedOutput.close()
                    bufferedInput.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return totalCopied
        }

        /**
         * Same contract as copyStream, typed for the mode 0 progress stream: it returns the byte
         * count or -1, and both streams are closed.
         */
        fun copyToProgressStream(inputStream: InputStream, fileConsumer: ProgressFileOutputStream): Int {
            var totalCopied = 0

            val byteArray = ByteArray(8192)
            val bufferedInput = BufferedInputStream(inputStream, 8192)
            // BufferedOutputStream hands a full 8192-byte write straight to the wrapped stream and
            // holds smaller ones until its buffer fills. So the ProgressFileOutputStream sees
            // progress in chunks, not once per read.
            val bufferedOutput = BufferedOutputStream(fileConsumer, 8192)
            try {
                while (true) {
                    val bytesRead = bufferedInput.read(byteArray, 0, 8192)
                    if (bytesRead == -1) {
                        break
                    }

                    bufferedOutput.write(byteArray, 0, bytesRead)
                    totalCopied += bytesRead
                }
                bufferedOutput.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                totalCopied = -1
            } finally {
                try {
                    bufferedOutput.close()
                    bufferedInput.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return totalCopied
        }
    }
}
