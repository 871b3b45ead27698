/*
 * Concrete Room database, at version 1, holding the single FileInfo table. A FileInfoDao bound to
 * this database is created lazily. The anonymous RoomOpenDelegate creates and drops the table and
 * checks its layout. It also initialises the invalidation tracker for each opened connection.
 * Auto-migrations, their spec classes and type converters are all reported as empty, and clearing
 * deletes only FileInfo rows.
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

import tech.welvirix.odin.data.FileInfoDao;

import androidx.room.RoomOpenDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class Files_Impl extends Files {
    private final Lazy daoLazy;

    public Files_Impl() {
        super();
        // The DAO is built once, on the first fileDao call, and later calls get the same
        // FileInfoDao.
        this.daoLazy = LazyKt.lazy(() -> Files_Impl.createFileDao(this));
    }

    private static FileInfoDao createFileDao(Files_Impl _this) {
        return new FileInfoDao(_this);
    }

    @Override
    public FileInfoDao fileDao() {
        return (FileInfoDao) this.daoLazy.getValue();
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The identity hash is the same string that createAllTables stores in room_master_table.
        return new RoomOpenDelegate(1, "d3945952eb0a9a6177b9566350be92bc", "493bfac5893f6ac76414bbec620288c9") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Because cid uses AUTOINCREMENT, SQLite assigns ids that keep rising and does not
                // reuse the id of a deleted row. The other four columns are NOT NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FileInfo` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `size` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row id 42 with OR REPLACE leaves one identity-hash row even when this runs
                // again.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3945952eb0a9a6177b9566350be92bc')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // room_master_table is left in place, and only FileInfo goes.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FileInfo`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                Files_Impl.onOpenInternal(Files_Impl.this, connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Full-text-search sync triggers are removed before migrating.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Compares the expected `FileInfo` table layout with the one found in the database.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                Map map = new LinkedHashMap();
                // cid is position 1 of the primary key, and the 0 on every other column keeps it
                // out of the key. All five columns are expected NOT NULL.
                map.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, 1));
                map.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                map.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
                map.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                // No foreign keys and no indices are expected on FileInfo.
                TableInfo expected = new TableInfo("FileInfo", map, new LinkedHashSet(), new LinkedHashSet());
                TableInfo found = TableInfo.Companion.read(connection, "FileInfo");
                if (!expected.equals(found)) {
                    // The message prints the expected and found layouts together for diagnosis.
                    return new RoomOpenDelegate.ValidationResult(false, "FileInfo(tech.welvirix.odin.data.FileInfo).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    public static void onOpenInternal(Files_Impl _this, SQLiteConnection connection) {
        _this.internalInitInvalidationTracker(connection);
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        return new ArrayList();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Invalidations are tracked only for FileInfo, and no shadow tables or views are mapped.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "FileInfo");
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    protected Map getRequiredTypeConverterClasses() {
        Map map = new LinkedHashMap();
        // FileInfoDao is given an empty converter list, so it needs no type converters.
        map.put(Reflection.getOrCreateKotlinClass(FileInfoDao.class), FileInfoDao.Companion.emptyList());
        return map;
    }

    @Override
    public void clearAllTables() {
        // With no foreign keys, clearing needs no foreign-key handling.
        performClear(false, "FileInfo");
    }
}
