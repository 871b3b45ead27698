package model

/** One download: the pns link (or, once finished, the downloaded file's uri) and its state. */
data class Task(
    val id: Long,
    val name: String,
    val mimeType: String,
    val uri: String,
    val size: Long,
    val work: String?,
    val active: Boolean,
    val finished: Boolean,
    val progress: Float
)
