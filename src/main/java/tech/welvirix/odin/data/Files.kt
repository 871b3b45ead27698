/*
 * A Room database whose three helper methods each forward to the abstract fileDao(), so callers
 * reach FileInfo storage without fetching the DAO themselves.
 */
package tech.welvirix.odin.data

import androidx.room.RoomDatabase
import model.FileInfo
import model.FileInfoDataAccess

abstract class Files : RoomDatabase() {
    suspend fun findFileById(id: Long): FileInfo? = fileDao().getFileInfo(id)

    abstract fun fileDao(): FileInfoDataAccess

    suspend fun getAllFiles(): List<FileInfo> = fileDao().getFileInfoList()

    suspend fun insertFile(fileInfo: FileInfo): Long = fileDao().insert(fileInfo)
}
