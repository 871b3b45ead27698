/*
 * Reads and writes the node's private key and peer id as byte arrays in a Preferences DataStore;
 * the flows emit again after each save.
 */
package app.model

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.byteArrayPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The node identity in the settings store; a missing value reads as an empty array. */
object IdentityStore {
    private val PRIVATE_KEY = byteArrayPreferencesKey("privateKey")
    private val PEER_ID = byteArrayPreferencesKey("peerId")

    /**
     * An empty array stands for a key that has not been saved yet.
     */
    fun privateKeys(store: DataStore<Preferences>): Flow<ByteArray> =
        store.data.map { it[PRIVATE_KEY] ?: ByteArray(0) }

    fun peerIds(store: DataStore<Preferences>): Flow<ByteArray> =
        store.data.map { it[PEER_ID] ?: ByteArray(0) }

    suspend fun savePrivateKey(store: DataStore<Preferences>, value: ByteArray) {
        // edit suspends until the change is written, replacing any earlier value.
        store.edit { it[PRIVATE_KEY] = value }
    }

    suspend fun savePeerId(store: DataStore<Preferences>, value: ByteArray) {
        store.edit { it[PEER_ID] = value }
    }
}
