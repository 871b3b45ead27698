package model

/** A file this node shares: its content uri and what the peers are told about it. */
data class FileInfo(
    val cid: Long,
    val uri: String,
    val name: String,
    val mimeType: String,
    val size: Long
)
