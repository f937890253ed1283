/*
 * Deletes files and directory trees by first renaming each entry to a sibling named with the
 * current millisecond time, then deleting that new path.
 */
package com.zenrivo.blackpearl.util

import com.zenrivo.seedsdk.util.FileUtils
import java.io.File

object FileDeleter : FileUtils() {


    /**
     * Children go first because a directory must be empty before it can be deleted. A null
     * listFiles result is handled like an empty directory, and a path that is neither a file nor a
     * directory is left alone.
     */
    fun deleteRecursively(file: File) {
        if (file.isFile) {
            renameAndDelete(file)
            return
        }
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files == null || files.size == 0) {
                renameAndDelete(file)
            } else {
                for (child in files) {
                    deleteRecursively(child)
                }
                renameAndDelete(file)
            }
        }
    }

    /**
     * Returns the result of deleting the renamed path, and false for null input.
     */
    fun renameAndDelete(src: File?): Boolean {
        if (src != null) {
            val newPath = src.parent + File.separator + System.currentTimeMillis()
            val newFile = File(newPath)
            src.renameTo(newFile)
            return newFile.delete()
        }
        return false
    }
}
