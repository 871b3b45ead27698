/*
 * Concrete Room database, at version 1, with one Task table. A TaskDao that receives this database
 * is made lazily on first use. The anonymous RoomOpenDelegate creates or drops Task and compares
 * its stored layout with the expected one. It also sets up the invalidation tracker whenever a
 * connection opens. Nothing is registered for auto-migrations or type converters, and clearing
 * deletes rows from Task only.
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

import tech.welvirix.odin.data.TaskDao;

import androidx.room.RoomOpenDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class Tasks_Impl extends Tasks {
    private final Lazy daoLazy;

    public Tasks_Impl() {
        super();
        // The lambda runs at most once, and every taskDao call returns that first TaskDao.
        this.daoLazy = LazyKt.lazy(() -> Tasks_Impl.createTaskDao(this));
    }

    private static TaskDao createTaskDao(Tasks_Impl _this) {
        return new TaskDao(_this);
    }

    @Override
    public TaskDao taskDao() {
        return (TaskDao) this.daoLazy.getValue();
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Version 1, and the identity hash is the same string that createAllTables stores in
        // room_master_table.
        return new RoomOpenDelegate(1, "9b830ceb3882bdff9f450e25eeb868d8", "722833601cab33a662710abd2934f46c") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // id comes from AUTOINCREMENT, so a deleted row's id is not handed out again. work
                // is the only column that may be NULL. progress is stored as REAL, while active
                // and finished are INTEGER columns.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `uri` TEXT NOT NULL, `size` INTEGER NOT NULL, `work` TEXT, `active` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `progress` REAL NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 with OR REPLACE keeps a single identity-hash row across repeated runs.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b830ceb3882bdff9f450e25eeb868d8')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Only Task is dropped, and room_master_table remains.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Task`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                Tasks_Impl.onOpenInternal(Tasks_Impl.this, connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Full-text-search sync triggers are cleared before any migration step.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Compares the expected `Task` table layout with the one found in the database.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                Map map = new LinkedHashMap();
                // id holds primary-key position 1, and every other column uses 0.
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
                map.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                map.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                // The false here matches the nullable work column, so changing work's nullability
                // alone would make validation fail.
                map.put("work", new TableInfo.Column("work", "TEXT", false, 0, null, 1));
                map.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                map.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, 1));
                map.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                // The expected layout declares no foreign keys and no indices for Task.
                TableInfo expected = new TableInfo("Task", map, new LinkedHashSet(), new LinkedHashSet());
                TableInfo found = TableInfo.Companion.read(connection, "Task");
                if (!expected.equals(found)) {
                    // The message includes both layouts so that the mismatch can be located.
                    return new RoomOpenDelegate.ValidationResult(false, "Task(tech.welvirix.odin.data.Task).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    public static void onOpenInternal(Tasks_Impl _this, SQLiteConnection connection) {
        _this.internalInitInvalidationTracker(connection);
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        return new ArrayList();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only Task is tracked for invalidation, with no shadow tables or views.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "Task");
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    protected Map getRequiredTypeConverterClasses() {
        Map map = new LinkedHashMap();
        // TaskDao is given an empty list, so no type converters are needed.
        map.put(Reflection.getOrCreateKotlinClass(TaskDao.class), TaskDao.Companion.emptyList());
        return map;
    }

    @Override
    public void clearAllTables() {
        // false tells performClear that Task has no foreign keys to handle.
        performClear(false, "Task");
    }
}
