/*
 * Copies a file or a whole directory tree. A file is streamed in 1024-byte chunks, and a directory
 * is created at the destination and each child is copied by calling the same method again.
 */
package com.dortania.cc.app.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object MyFileUtils {

    /**
     * 复制文件夹到新的位置
     */
    @Throws(IOException::class)
    fun copyFolder(src: File, dest: File) {
        if (!src.isDirectory) {
            FileInputStream(src).use { `in` ->
                FileOutputStream(dest).use { out ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream, which ends the loop.
                    while (`in`.read(buffer).also { length = it } > 0) {
                        out.write(buffer, 0, length)
                    }
                }
            }
        } else {
            if (!dest.exists()) {
                // mkdir creates only this one level, so the parent of dest must already exist.
                dest.mkdir()
            }
            val files = src.list()
            for (file in files!!) {
                val srcFile = File(src, file)
                val destFile = File(dest, file)
                copyFolder(srcFile, destFile)
            }
        }
    }
}
