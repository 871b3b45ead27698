/*
 * Declares suspending storage and lookup operations on FileInfo records, plus one non-suspending
 * method that returns a Flow of the list.
 */
package model

import kotlinx.coroutines.flow.Flow

interface FileInfoDataAccess {
    suspend fun delete(fileInfo: FileInfo)
    suspend fun getFileNames(): List<String>
    fun observeFileInfoListDesc(): Flow<List<FileInfo>>
    suspend fun insert(fileInfo: FileInfo): Long
    suspend fun getFileInfo(cid: Long): FileInfo?
    suspend fun getFileInfoList(): List<FileInfo>
}
