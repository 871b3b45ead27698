package tech.welvirix.odin.data;

import C1.m_2;

import androidx.room.InvalidationTracker;

import i2.g_2;
import i2.h_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tech.welvirix.odin.data.TaskDao;

import x1.v_2;

import y2.F_2;
import y2.p_2;

public final class Tasks_Impl extends Tasks {
    private final g_2 daoLazy;

    public Tasks_Impl() {
        super();
        this.daoLazy = h_2.b(() -> Tasks_Impl.createTaskDao(this));
    }

    private static TaskDao_Impl createTaskDao(Tasks_Impl _this) {
        return new TaskDao_Impl(_this);
    }

    @Override
    public TaskDao taskDao() {
        return (TaskDao) this.daoLazy.getValue();
    }

    @Override
    protected v_2 k() {
        // Schema version 1 with its identity and legacy hashes; the identity hash must match the
        // value in room_master_table.
        return new v_2(1, "9b830ceb3882bdff9f450e25eeb868d8", "7246333c3c231d58f01f7ad1eaacbd94") {
            @Override
            public void a(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // work is the only nullable column; active and finished are stored as integers and
                // progress as REAL.
                G1.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `uri` TEXT NOT NULL, `size` INTEGER NOT NULL, `work` TEXT, `active` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `progress` REAL NOT NULL)");
                G1.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes this schema's identity hash into fixed row 42 so later opens can compare
                // it.
                G1.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b830ceb3882bdff9f450e25eeb868d8')");
            }

            @Override
            public void b(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // Dropping removes every task, whether finished or not.
                G1.a_2.a(connection, "DROP TABLE IF EXISTS `Task`");
            }

            @Override
            public void f(G1.b_2 connection) {
                p_2.f(connection, "connection");
            }

            @Override
            public void g(G1.b_2 connection) {
                p_2.f(connection, "connection");
                Tasks_Impl.onOpenInternal(Tasks_Impl.this, connection);
            }

            @Override
            public void h(G1.b_2 connection) {
                p_2.f(connection, "connection");
            }

            @Override
            public void i(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // Post-open step, reached only after validation accepts the table.
                C1.a_2.a(connection);
            }

            // Compares the expected `Task` table layout with the one found in the database.
            @Override
            public v_2.a_2 j(G1.b_2 connection) {
                p_2.f(connection, "connection");
                Map map = new LinkedHashMap();
                map.put("id", new m_2.a_2("id", "INTEGER", true, 1, null, 1));
                map.put("name", new m_2.a_2("name", "TEXT", true, 0, null, 1));
                map.put("mimeType", new m_2.a_2("mimeType", "TEXT", true, 0, null, 1));
                map.put("uri", new m_2.a_2("uri", "TEXT", true, 0, null, 1));
                map.put("size", new m_2.a_2("size", "INTEGER", true, 0, null, 1));
                // false marks work as nullable, matching its missing NOT NULL in the create
                // statement.
                map.put("work", new m_2.a_2("work", "TEXT", false, 0, null, 1));
                map.put("active", new m_2.a_2("active", "INTEGER", true, 0, null, 1));
                map.put("finished", new m_2.a_2("finished", "INTEGER", true, 0, null, 1));
                map.put("progress", new m_2.a_2("progress", "REAL", true, 0, null, 1));
                m_2 expected = new m_2("Task", map, new LinkedHashSet(), new LinkedHashSet());
                m_2 found = m_2.e.a(connection, "Task");
                // Any column mismatch, including the nullability of work, rejects the stored
                // schema.
                if (!expected.equals(found)) {
                    return new v_2.a_2(false, "Task(tech.welvirix.odin.data.Task).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new v_2.a_2(true, null);
            }
        };
    }

    public static void onOpenInternal(Tasks_Impl _this, G1.b_2 connection) {
        _this.C(connection);
    }

    @Override
    public List g(Map autoMigrationSpecs) {
        p_2.f(autoMigrationSpecs, "autoMigrationSpecs");
        // No automatic migrations are registered; a schema change needs a manual migration.
        return new ArrayList();
    }

    @Override
    protected InvalidationTracker j() {
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "Task");
    }

    @Override
    public Set s() {
        return new LinkedHashSet();
    }

    @Override
    protected Map u() {
        Map map = new LinkedHashMap();
        map.put(F_2.b(TaskDao.class), TaskDao_Impl.Companion.requiredConverters());
        // Registers TaskDao with the converters it declares as required.
        return map;
    }
}
