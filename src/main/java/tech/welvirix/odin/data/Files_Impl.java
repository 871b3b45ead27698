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

import tech.welvirix.odin.data.FileInfoDao;

import x1.v_2;

import y2.F_2;
import y2.p_2;

public final class Files_Impl extends Files {
    private final g_2 daoLazy;

    public Files_Impl() {
        super();
        this.daoLazy = h_2.b(() -> Files_Impl.createFileDao(this));
    }

    private static FileInfoDao_Impl createFileDao(Files_Impl _this) {
        return new FileInfoDao_Impl(_this);
    }

    @Override
    public FileInfoDao fileDao() {
        return (FileInfoDao) this.daoLazy.getValue();
    }

    @Override
    protected v_2 k() {
        return new v_2(1, "d3945952eb0a9a6177b9566350be92bc", "4994445362648b42e4cabebf75aaf023") {
            @Override
            public void a(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // cid is AUTOINCREMENT, so ids are never reused even after rows are deleted.
                G1.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `FileInfo` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `size` INTEGER NOT NULL)");
                G1.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must match the identity hash passed to the v_2 constructor above, or the stored
                // schema is rejected at open.
                G1.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3945952eb0a9a6177b9566350be92bc')");
            }

            @Override
            public void b(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // Removes every stored file entry along with the table.
                G1.a_2.a(connection, "DROP TABLE IF EXISTS `FileInfo`");
            }

            @Override
            public void f(G1.b_2 connection) {
                p_2.f(connection, "connection");
            }

            @Override
            public void g(G1.b_2 connection) {
                p_2.f(connection, "connection");
                Files_Impl.onOpenInternal(Files_Impl.this, connection);
            }

            @Override
            public void h(G1.b_2 connection) {
                p_2.f(connection, "connection");
            }

            @Override
            public void i(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // Runs after open, once the schema check has passed.
                C1.a_2.a(connection);
            }

            // Compares the expected `FileInfo` table layout with the one found in the database.
            @Override
            public v_2.a_2 j(G1.b_2 connection) {
                p_2.f(connection, "connection");
                Map map = new LinkedHashMap();
                // cid is the only primary-key column (position 1); the other columns are NOT NULL
                // and have no default.
                map.put("cid", new m_2.a_2("cid", "INTEGER", true, 1, null, 1));
                map.put("uri", new m_2.a_2("uri", "TEXT", true, 0, null, 1));
                map.put("name", new m_2.a_2("name", "TEXT", true, 0, null, 1));
                map.put("mimeType", new m_2.a_2("mimeType", "TEXT", true, 0, null, 1));
                map.put("size", new m_2.a_2("size", "INTEGER", true, 0, null, 1));
                m_2 expected = new m_2("FileInfo", map, new LinkedHashSet(), new LinkedHashSet());
                m_2 found = m_2.e.a(connection, "FileInfo");
                // Any layout mismatch fails validation and reports both the expected and found
                // table descriptions.
                if (!expected.equals(found)) {
                    return new v_2.a_2(false, "FileInfo(tech.welvirix.odin.data.FileInfo).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new v_2.a_2(true, null);
            }
        };
    }

    public static void onOpenInternal(Files_Impl _this, G1.b_2 connection) {
        _this.C(connection);
    }

    @Override
    public List g(Map autoMigrationSpecs) {
        p_2.f(autoMigrationSpecs, "autoMigrationSpecs");
        // No automatic migrations are registered; a version bump needs an explicit migration.
        return new ArrayList();
    }

    @Override
    protected InvalidationTracker j() {
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "FileInfo");
    }

    @Override
    public Set s() {
        return new LinkedHashSet();
    }

    @Override
    protected Map u() {
        Map map = new LinkedHashMap();
        // Registers FileInfoDao with the type converters it requires.
        map.put(F_2.b(FileInfoDao.class), FileInfoDao_Impl.Companion.requiredConverters());
        return map;
    }
}
