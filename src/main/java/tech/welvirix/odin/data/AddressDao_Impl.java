package tech.welvirix.odin.data;

import C1.i_2;

import G1.d_2;

import j2.t_2;

import java.util.ArrayList;
import java.util.List;

import model.Address;
import model.AddressDao;

import x1.f_2;
import x1.r_2;

import y2.h_2;
import y2.p_2;

public final class AddressDao_Impl implements AddressDao {
    public static final Companion Companion = new Companion(null);
    /**
     * Declared here but not read by any of the methods below.
     */
    public static final int BATCH_SIZE = 8;
    private final r_2 db;
    private final f_2 insertionAdapter;

    public static final class Companion {
        public Companion(h_2 marker) {
            this();
        }

        private Companion() {
        }

        public final List emptyList() {
            return t_2.m();
        }
    }

    public AddressDao_Impl(r_2 database) {
        p_2.f(database, "__db");
        this.db = database;
        this.insertionAdapter = new AddressInsertAdapter();
    }

    private static List queryAddresses(String sql, int limit, G1.b_2 connection) {
        p_2.f(connection, "_connection");
        d_2 statement = connection.v0(sql);
        try {
            // Binds the LIMIT placeholder; SQLite treats a negative limit as no limit.
            statement.h(1, limit);
            // Columns are looked up by name, so SELECT * works with any column order.
            int indexColumn = i_2.c(statement, "index");
            int addressColumn = i_2.c(statement, "address");
            int portColumn = i_2.c(statement, "port");
            ArrayList list = new ArrayList();
            while (statement.p0()) {
                // index and port are read as long values and narrowed to int, so values outside
                // the int range would wrap.
                list.add(new Address((int) statement.getLong(indexColumn), statement.getBlob(addressColumn), (int) statement.getLong(portColumn)));
            }
            return list;
        } finally {
            // Closing in finally releases the statement even if reading a row throws.
            statement.close();
        }
    }

    @Override
    public List randomAddresses(int limit) {
        // true opens the connection read-only and false runs the query without a transaction; rows
        // come back in random order.
        return (List) C1.a_2.c(this.db, true, false,
                connection -> queryAddresses("SELECT * FROM Address ORDER BY RANDOM() LIMIT ?", limit, (G1.b_2) connection));
    }

    public static final class AddressInsertAdapter extends f_2 {
        AddressInsertAdapter() {
        }

        @Override
        public void a(d_2 statement, Object entity) {
            bind(statement, (Address) entity);
        }

        @Override
        protected String b() {
            // REPLACE overwrites any existing row with the same index instead of failing.
            return "INSERT OR REPLACE INTO `Address` (`index`,`address`,`port`) VALUES (?,?,?)";
        }

        protected void bind(d_2 statement, Address entity) {
            p_2.f(statement, "statement");
            p_2.f(entity, "entity");
            // The bind positions 1 to 3 must follow the column order of the INSERT statement.
            statement.h(1, entity.getIndex());
            statement.j(2, entity.getAddress());
            statement.h(3, entity.getPort());
        }
    }
}
