package com.dortania.cc.app.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.dortania.cc.app.App
import java.io.File
import java.io.IOException

object FileUtils {

    /**
     * The name of a picked file: the provider's display name for a content URI, else the last
     * part of the path ("primary:Download/a.cfg" gives "a.cfg"); "" when there is none.
     */
    fun getFileName(uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                App.context.contentResolver.query(
                    uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
                }
            } catch (e: Exception) {
                // A provider that cannot be asked: fall back to the path.
            }
        }
        return (uri.lastPathSegment ?: "").substringAfterLast(':').substringAfterLast('/')
    }

    /** Copies the file at src to dst (overwriting it); false when it could not. */
    fun copyFile(src: String, dst: String): Boolean {
        return try {
            MyFileUtils.copyFolder(File(src), File(dst))
            true
        } catch (e: IOException) {
            false
        }
    }
}
