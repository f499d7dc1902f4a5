package com.dortania.cc.app.util

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream

/**
 * Picking an image from the gallery (ACTION_GET_CONTENT, image/ *) and turning the result into a
 * file path.
 */
object UtilAlbum {

    /** Request code of the (normal) image. */
    const val CHOOSE_PHOTO = 2

    /** Request code of a button's pressed-state image. */
    const val CHOOSE_PHOTO_PRESSED = 3

    /**
     * The path of the picked image: from a document, media, content or file URI. Where a
     * provider has no file path, the content is copied into the app's cache and that copy's path
     * is given. Null when nothing was picked or it cannot be read.
     */
    fun handleImageOnKitkat(activity: Activity, data: Intent?): String? {
        val uri = data?.data ?: return null
        var path: String? = null
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                "com.android.providers.media.documents" -> {
                    // "image:42": the row id in the images table.
                    val id = docId.substringAfter(':')
                    path = getImagePath(
                        activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", arrayOf(id)
                    )
                }
                "com.android.providers.downloads.documents" -> {
                    path = if (docId.startsWith("raw:")) {
                        docId.substringAfter("raw:")
                    } else {
                        docId.toLongOrNull()?.let {
                            getImagePath(
                                activity,
                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it),
                                null, null
                            )
                        }
                    }
                }
                "com.android.externalstorage.documents" -> {
                    // "primary:DCIM/a.png"
                    if (docId.startsWith("primary:")) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + docId.substringAfter(':')
                    }
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, true)) {
            path = getImagePath(activity, uri, null, null)
        } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, true)) {
            path = uri.path
        }
        if (path != null && File(path).canRead()) return path
        return copyToCache(activity, uri)
    }

    private fun getImagePath(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        return try {
            context.contentResolver.query(
                uri, arrayOf(MediaStore.Images.Media.DATA), selection, args, null
            )?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Copies the content behind uri to cache/album/<name>, keeping its extension. */
    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            var name = FileUtils.getFileName(uri)
            if (!name.contains('.')) {
                val extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.contentResolver.getType(uri))
                name = System.currentTimeMillis().toString() + if (extension != null) ".$extension" else ""
            }
            val dir = File(context.cacheDir, "album")
            dir.mkdirs()
            val file = File(dir, name)
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { inStream -> FileOutputStream(file).use { inStream.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
