/*
 * Reads and writes rows of the Address table for the Room database passed to the constructor.
 * randomAddresses runs a blocking query through DBUtil, which hands a connection to
 * queryAddresses. That method binds the limit, turns each row into an Address and closes the
 * statement. AddressInsertAdapter supplies the upsert SQL and binds an Address's three fields in
 * the order of its column list. The Companion's empty list is what the database reports as this
 * DAO's type converters.
 */
package tech.welvirix.odin.data;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import model.Address;
import model.AddressDao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressDao_Impl implements AddressDao {
    public static final Companion Companion = new Companion(null);
    public static final int BATCH_SIZE = 8;
    private final RoomDatabase db;
    private final EntityInsertAdapter insertionAdapter;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    public AddressDao_Impl(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "__db");
        this.db = database;
        this.insertionAdapter = new AddressInsertAdapter();
    }

    private static List queryAddresses(String sql, int limit, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // The limit fills the single placeholder; in SQLite a negative limit means no upper
            // bound, so -1 returns every row in random order.
            statement.bindLong(1, limit);
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws before any row is read.
            int indexColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "index");
            int addressColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
            int portColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "port");
            ArrayList list = new ArrayList();
            while (statement.step()) {
                // index and port are read as long and narrowed to int, while address stays a byte
                // array.
                list.add(new Address((int) statement.getLong(indexColumn), statement.getBlob(addressColumn), (int) statement.getLong(portColumn)));
            }
            return list;
        } finally {
            // Closing in finally releases the statement even when a lookup or a step throws.
            statement.close();
        }
    }

    @Override
    public List randomAddresses(int limit) {
        // The flags ask for a read-only connection outside a transaction, and the caller waits
        // until the list is built.
        return (List) DBUtil.performBlocking(this.db, true, false,
                connection -> queryAddresses("SELECT * FROM Address ORDER BY RANDOM() LIMIT ?", limit, (SQLiteConnection) connection));
    }

    public static final class AddressInsertAdapter extends EntityInsertAdapter {
        AddressInsertAdapter() {
        }

        @Override
        public void bind(SQLiteStatement statement, Object entity) {
            bind(statement, (Address) entity);
        }

        @Override
        protected String createQuery() {
            // OR REPLACE makes an insert with an existing index overwrite that row instead of
            // failing.
            return "INSERT OR REPLACE INTO `Address` (`index`,`address`,`port`) VALUES (?,?,?)";
        }

        protected void bind(SQLiteStatement statement, Address entity) {
            Intrinsics.checkNotNullParameter(statement, "statement");
            Intrinsics.checkNotNullParameter(entity, "entity");
            statement.bindLong(1, entity.getIndex());
            statement.bindBlob(2, entity.getAddress());
            statement.bindLong(3, entity.getPort());
        }
    }
}
