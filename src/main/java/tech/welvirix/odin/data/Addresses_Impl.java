/*
 * Concrete Room database for the Address table, at version 1. The constructor prepares a lazily
 * built AddressDao_Impl that receives this database. createOpenDelegate supplies the callbacks
 * Room uses to create, drop, validate and open the schema. Each open initialises the invalidation
 * tracker for the connection. Auto-migrations and type converters are reported as empty, and
 * clearing empties only Address.
 */
package tech.welvirix.odin.data;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import androidx.room.InvalidationTracker;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.AddressDao;

import androidx.room.RoomOpenDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class Addresses_Impl extends Addresses {
    private final Lazy daoLazy;

    public Addresses_Impl() {
        super();
        // The DAO is built on the first addressDao call and reused after that.
        this.daoLazy = LazyKt.lazy(() -> Addresses_Impl.createAddressDao(this));
    }

    private static AddressDao_Impl createAddressDao(Addresses_Impl _this) {
        return new AddressDao_Impl(_this);
    }

    @Override
    public AddressDao addressDao() {
        return (AddressDao) this.daoLazy.getValue();
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The identity hash here equals the value that createAllTables writes into
        // room_master_table.
        return new RoomOpenDelegate(1, "6049d52865bebf618851560bb4e5c6ac", "486759360f4483b06ccb65ffd1ce3e4b") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // index is the primary key, which lets the DAO's INSERT OR REPLACE overwrite by
                // index.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Address` (`index` INTEGER NOT NULL, `address` BLOB NOT NULL, `port` INTEGER NOT NULL, PRIMARY KEY(`index`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row id 42 with OR REPLACE keeps one identity-hash row however often this
                // runs.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6049d52865bebf618851560bb4e5c6ac')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Only the entity table is dropped; room_master_table stays.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Address`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                Addresses_Impl.onOpenInternal(Addresses_Impl.this, connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Compares the expected `Address` table layout with the one found in the database.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                Map map = new LinkedHashMap();
                // The fourth argument is the position in the primary key: 1 for index and 0 for
                // the other columns. All three columns are expected NOT NULL.
                map.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, 1));
                map.put("address", new TableInfo.Column("address", "BLOB", true, 0, null, 1));
                map.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
                // The empty sets mean the expected layout has no foreign keys and no indices.
                TableInfo expected = new TableInfo("Address", map, new LinkedHashSet(), new LinkedHashSet());
                TableInfo found = TableInfo.Companion.read(connection, "Address");
                if (!expected.equals(found)) {
                    // A failed check carries both layouts in its message so that the difference
                    // can be read.
                    return new RoomOpenDelegate.ValidationResult(false, "Address(tech.welvirix.odin.data.Address).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    public static void onOpenInternal(Addresses_Impl _this, SQLiteConnection connection) {
        _this.internalInitInvalidationTracker(connection);
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        return new ArrayList();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only Address is watched, and the empty maps register no shadow tables and no views.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "Address");
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    protected Map getRequiredTypeConverterClasses() {
        Map map = new LinkedHashMap();
        // The DAO class maps to an empty list, so it needs no type converters.
        map.put(Reflection.getOrCreateKotlinClass(AddressDao.class), AddressDao_Impl.Companion.emptyList());
        return map;
    }

    @Override
    public void clearAllTables() {
        // false tells performClear that there are no foreign keys to handle while deleting.
        performClear(false, "Address");
    }
}
