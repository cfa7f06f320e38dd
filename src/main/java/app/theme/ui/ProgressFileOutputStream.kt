/*
 * A FileOutputStream that, after each array write, adds that write's byte count to the owning
 * DownloadTask's downloaded and publishes the new total as one value. The two constructors differ
 * only in mode, and the Byte argument just picks the overload. The two modes differ only in which
 * relay of DownloadTask they call.
 */
package app.theme.ui

import android.os.AsyncTask
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ProgressFileOutputStream : FileOutputStream {
    val mode: Int
    val task: AsyncTask<*, *, *>

    @Throws(FileNotFoundException::class)
    constructor(downloadTask: DownloadTask, file: File) : super(file) {
        mode = 0
        task = downloadTask
    }

    @Throws(FileNotFoundException::class)
    constructor(downloadTask: DownloadTask, file: File?, dummy: Byte) : super(file) {
        task = downloadTask
        mode = 1
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, byteOffset: Int, byteCount: Int) {
        when (mode) {
            0 -> {
                // The write happens first, so a failing write throws before downloaded grows.
                super.write(buffer, byteOffset, byteCount)

                val task = task as DownloadTask
                task.downloaded += byteCount
                DownloadTask.relayIntProgress(task, task.downloaded)
            }

            else -> {
                super.write(buffer, byteOffset, byteCount)

                val task = task as DownloadTask
                task.downloaded += byteCount
                DownloadTask.relayProgress(task, arrayOf<Int?>(task.downloaded))
            }
        }
    }
}
