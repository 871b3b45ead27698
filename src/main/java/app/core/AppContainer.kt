/*
 * Builds the app's one FileSharing object at startup and keeps it for getInstance. initialize
 * opens two Room databases on disk (tasks.db and store.db), one Room database in memory for files,
 * and a preferences DataStore in the app's files directory. It then reads the node identity from
 * that DataStore, or creates and saves one. The identity and the address database go to
 * createIdun, and the resulting node becomes part of the stored instance. initialize must run
 * before getInstance, whose non-null assertion throws while no instance is set.
 */
package app.core

import kotlin.time.TimeSource
import crypto.Identity
import crypto.IdentityFactory
import crypto.PeerId
import jobs.WorkManager
import p2p.createIdun
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import app.model.IdentityStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Path
import okio.Path.Companion.toPath
import tech.welvirix.odin.data.Addresses
import tech.welvirix.odin.data.Files
import tech.welvirix.odin.data.Tasks
import java.net.InetSocketAddress
import java.net.NetworkInterface

object AppContainer {
    /**
     * Null until initialize assigns it; a later call to initialize replaces it with a newly built
     * object.
     */
    private var instance: FileSharing? = null


    fun initialize(context: Context) {
        // A monotonic mark measures startup time, so changes to the wall clock don't skew the
        // logged duration.
        val started = TimeSource.Monotonic.markNow()

        val tasks = buildTasks(context)
        val dataStore = createSettingsStore(context)
        val files = buildFiles(context)
        val store = buildAddresses(context)

        // The identity must be loaded before createIdun; loadIdentity blocks this thread until it
        // is read, or generated and saved.
        val privateKey = loadIdentity(dataStore)


        val idun = createIdun(privateKey, store)
        instance = FileSharing(
            context = context,
            tasks = tasks,
            files = files,
            idun = idun,
            workManager = WorkManager()
        )

        Logger.info("App", "App started " + started.elapsedNow())
    }

    /**
     * Takes the first value emitted by each stored field. The saved identity is reused only when
     * both the key and the peer id are non-empty. Otherwise a fresh identity is generated and both
     * halves are written, replacing any lone stored half, so the key and the id stay a matching
     * pair.
     */
    private fun loadIdentity(
        store: DataStore<Preferences>
    ): Identity = runBlocking {
        val getPrivate = IdentityStore.privateKeys(store).first()
        val getPeer = IdentityStore.peerIds(store).first()

        if (getPrivate.isNotEmpty() && getPeer.isNotEmpty()) {
            return@runBlocking Identity(PeerId(getPeer), getPrivate)
        }

        val identity = IdentityFactory.generate()
        IdentityStore.savePrivateKey(store, identity.privateKey)
        IdentityStore.savePeerId(store, identity.peerId.bytes)

        return@runBlocking identity
    }

    /**
     * With destructive fallback, a schema version change that has no migration drops and recreates
     * the tables, and the stored tasks are lost.
     */
    private fun buildTasks(context : Context): Tasks {
        return Room.databaseBuilder(
            context, Tasks::class.java, "tasks.db"
        ).fallbackToDestructiveMigration(true).build()
    }

    /**
     * An in-memory database, so every file row is gone when the process ends and must be inserted
     * again.
     */
    private fun buildFiles(context: Context): Files {
        return Room.inMemoryDatabaseBuilder(
            context, Files::class.java
        ).build()
    }

    /**
     * Same destructive-fallback rule as the tasks database: stored addresses are wiped when the
     * schema changes without a migration.
     */
    private fun buildAddresses(context: Context): Addresses {
        return Room.databaseBuilder(
            context, Addresses::class.java, "store.db"
        ).fallbackToDestructiveMigration(
            true
        ).build()
    }

    @JvmStatic
    fun getInstance(): FileSharing {
        return instance!!
    }

    /**
     * Lists every site-local (private-range) address on interfaces that are up, each paired with
     * port 5001, the port openTaskStream serves on. Any error while walking the interfaces is
     * logged, and the addresses gathered so far are returned, so the list can be partial or empty.
     */
    fun getLocalAddresses(): List<InetSocketAddress> {
        val addresses: MutableList<InetSocketAddress> = mutableListOf()
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            for (networkInterface in interfaces) {
                if (networkInterface.isUp) {
                    val inetAddresses = networkInterface.inetAddresses
                    for (inetAddress in inetAddresses) {
                        if (inetAddress.isSiteLocalAddress) {
                            addresses.add(
                                InetSocketAddress(
                                    inetAddress,
                                    5001
                                )
                            )
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            Logger.error("Platform", throwable)
        }
        return addresses
    }

    private fun createSettingsStore(context: Context): DataStore<Preferences> {
        return createDataStore { getSettingsPath(context) }
    }

    /**
     * The path lambda is called lazily, only when the DataStore first needs its backing file.
     */
    private fun createDataStore(producePath: () -> String): DataStore<Preferences> {
        return PreferenceDataStoreFactory.createWithPath(
            produceFile = { createStoreFile(producePath) },
        )
    }

    private fun createStoreFile(producePath: () -> String): Path {
        return producePath().toPath()
    }

    /**
     * Settings live in settings.preferences_pb inside the app's private files directory.
     */
    private fun getSettingsPath(context: Context): String {
        return context.filesDir.resolve("settings.preferences_pb").absolutePath
    }
}
