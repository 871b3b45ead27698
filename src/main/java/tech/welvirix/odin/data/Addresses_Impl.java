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

import model.AddressDao;

import x1.v_2;

import y2.F_2;
import y2.p_2;

public final class Addresses_Impl extends Addresses {
    private final g_2 daoLazy;

    public Addresses_Impl() {
        super();
        // The DAO is created on first use and then reused for every later call.
        this.daoLazy = h_2.b(() -> Addresses_Impl.createAddressDao(this));
    }

    private static AddressDao_Impl createAddressDao(Addresses_Impl _this) {
        return new AddressDao_Impl(_this);
    }

    @Override
    public AddressDao addressDao() {
        return (AddressDao) this.daoLazy.getValue();
    }

    @Override
    protected v_2 k() {
        // Schema version 1; the hash written to room_master_table below must equal the first hash
        // here for the stored schema to be accepted.
        return new v_2(1, "6049d52865bebf618851560bb4e5c6ac", "48dad88460bc9d363a888661c5919cfe") {
            @Override
            public void a(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // The index column is the caller-supplied primary key, so inserting with an
                // existing index replaces that row.
                G1.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Address` (`index` INTEGER NOT NULL, `address` BLOB NOT NULL, `port` INTEGER NOT NULL, PRIMARY KEY(`index`))");
                G1.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash; INSERT OR REPLACE keeps a single row when
                // creation runs again.
                G1.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6049d52865bebf618851560bb4e5c6ac')");
            }

            @Override
            public void b(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // Dropping loses all stored addresses; only the one table is removed.
                G1.a_2.a(connection, "DROP TABLE IF EXISTS `Address`");
            }

            @Override
            public void f(G1.b_2 connection) {
                p_2.f(connection, "connection");
            }

            @Override
            public void g(G1.b_2 connection) {
                p_2.f(connection, "connection");
                Addresses_Impl.onOpenInternal(Addresses_Impl.this, connection);
            }

            @Override
            public void h(G1.b_2 connection) {
                p_2.f(connection, "connection");
            }

            @Override
            public void i(G1.b_2 connection) {
                p_2.f(connection, "connection");
                // Runs after the database is opened, once the layout has been accepted.
                C1.a_2.a(connection);
            }

            // Compares the expected `Address` table layout with the one found in the database.
            @Override
            public v_2.a_2 j(G1.b_2 connection) {
                p_2.f(connection, "connection");
                Map map = new LinkedHashMap();
                // The fourth argument marks the primary-key position: 1 for index, 0 for the
                // others.
                map.put("index", new m_2.a_2("index", "INTEGER", true, 1, null, 1));
                map.put("address", new m_2.a_2("address", "BLOB", true, 0, null, 1));
                map.put("port", new m_2.a_2("port", "INTEGER", true, 0, null, 1));
                m_2 expected = new m_2("Address", map, new LinkedHashSet(), new LinkedHashSet());
                m_2 found = m_2.e.a(connection, "Address");
                // Any difference in column names, types, nullability or key layout makes
                // validation fail, with both layouts in the message.
                if (!expected.equals(found)) {
                    return new v_2.a_2(false, "Address(tech.welvirix.odin.data.Address).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new v_2.a_2(true, null);
            }
        };
    }

    public static void onOpenInternal(Addresses_Impl _this, G1.b_2 connection) {
        _this.C(connection);
    }

    @Override
    public List g(Map autoMigrationSpecs) {
        p_2.f(autoMigrationSpecs, "autoMigrationSpecs");
        // No automatic migrations are registered, so any version change needs a manual migration
        // or recreation.
        return new ArrayList();
    }

    @Override
    protected InvalidationTracker j() {
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "Address");
    }

    @Override
    public Set s() {
        return new LinkedHashSet();
    }

    @Override
    protected Map u() {
        Map map = new LinkedHashMap();
        // The DAO needs no type converters, hence the empty list.
        map.put(F_2.b(AddressDao.class), AddressDao_Impl.Companion.emptyList());
        return map;
    }
}
