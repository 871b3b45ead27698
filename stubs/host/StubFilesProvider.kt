// Stand-in for host content providers that Robolectric lacks (the MediaStore Downloads collection,
// a document picker's documents): a run registers it for an authority. It keeps each item's bytes
// in a folder and answers insert, query (display name, MIME type, size), getType and openFile.
package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class StubFilesProvider : ContentProvider() {
    private class Item(val file: File, val name: String, val mimeType: String)

    private val items = ConcurrentHashMap<Long, Item>()
    private val nextId = AtomicLong(1)
    private lateinit var folder: File

    override fun onCreate(): Boolean {
        folder = File(context!!.cacheDir, "stub-files-" + System.identityHashCode(this)).apply { mkdirs() }
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = nextId.getAndIncrement()
        val name = values?.getAsString(OpenableColumns.DISPLAY_NAME) ?: "item$id"
        val mimeType = values?.getAsString("mime_type") ?: "application/octet-stream"
        items[id] = Item(File(folder, id.toString()).apply { createNewFile() }, name, mimeType)
        return ContentUris.withAppendedId(uri, id)
    }

    /** Adds an item with the given content, as a picked document would be, and returns its uri. */
    fun add(uri: Uri, name: String, mimeType: String, content: ByteArray): Uri {
        val values = ContentValues()
        values.put(OpenableColumns.DISPLAY_NAME, name)
        values.put("mime_type", mimeType)
        val item = insert(uri, values)
        items.getValue(ContentUris.parseId(item)).file.writeBytes(content)
        return item
    }

    private fun item(uri: Uri): Item? = items[ContentUris.parseId(uri)]

    /**
     * Projection, selection and sort order are ignored here: every item gives the same three
     * columns, unlike a real provider, which returns the projected columns.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val item = item(uri) ?: return null
        val cursor = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, "mime_type", OpenableColumns.SIZE))
        cursor.addRow(arrayOf<Any>(item.name, item.mimeType, item.file.length()))
        return cursor
    }

    override fun getType(uri: Uri): String? = item(uri)?.mimeType

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val item = item(uri) ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(item.file, ParcelFileDescriptor.parseMode(mode))
    }

    /** The stored bytes of an item. */
    fun read(uri: Uri): ByteArray = item(uri)!!.file.readBytes()

    /**
     * Nothing is updated in this stub, which always returns 0.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (items.remove(ContentUris.parseId(uri)) != null) 1 else 0
}
