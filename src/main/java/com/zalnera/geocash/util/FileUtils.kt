/*
 * Copies one file to another, creates empty files, and builds JSON file names. The copy first
 * ensures the destination's directories and file exist. It then moves the source's bytes through
 * NIO channels, closing both in a finally block even if the transfer throws.
 */
package com.zalnera.geocash.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

/**
 * Opening the destination with FileOutputStream truncates any existing content, so a longer older
 * file is replaced. The single transferFrom call asks for source.size() bytes starting at position
 * 0.
 */
@Throws(IOException::class)
fun copyFile(sourceFile: File, destFile: File) {
    if (!destFile.parentFile.exists()) {
        destFile.parentFile.mkdirs()
    }
    if (!destFile.exists()) {
        destFile.createNewFile()
    }
    var sourceChannel: FileChannel? = null
    var destChannel: FileChannel? = null
    try {
        sourceChannel = FileInputStream(sourceFile).channel
        destChannel = FileOutputStream(destFile).channel
        destChannel!!.transferFrom(sourceChannel, 0, sourceChannel!!.size())
    } finally {
        sourceChannel?.close()
        destChannel?.close()
    }
}

/**
 * Returns true only when this call created the file and false if it already existed. A failure
 * during creation is rethrown as an IOException whose message includes the original exception.
 */
fun createFile(fileName: String, destPath: String): Boolean {
    val file= File(destPath+"/"+fileName)
    if (!file.exists()) {
        try {
            return file.createNewFile()
        } catch (e: IOException) {
            throw IOException("Error while creating empty file: $e")
        }
    }
    return false
}

fun getCompleteJsonFileNameWihExtension(fileName: String): String{
    return "$fileName.$FILE_JSON_EXTENSION"
}
