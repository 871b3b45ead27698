/*
 * Reads and writes FileInfo rows through Room's connection API, offering each operation as a
 * Kotlin suspend function or a Flow. Each suspend method hands a lambda to
 * DBUtil.performSuspending, which runs it on a connection and then resumes the caller's
 * Continuation. Reads run read-only and outside a transaction, while insert and delete run inside
 * a write transaction. The lambda calls a private static helper that prepares the SQL, binds any
 * argument, steps the statement and closes it in a finally block. Insert and delete go through the
 * two entity adapters built in the constructor, and observeFileInfoListDesc runs its query again
 * whenever the FileInfo table changes.
 */
package tech.welvirix.odin.data;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import model.FileInfo;
import model.FileInfoDataAccess;

public final class FileInfoDao implements FileInfoDataAccess {

    /**
     * The database that every operation runs against; it is set once in the constructor.
     */
    private final RoomDatabase database;
    /**
     * Built once and reused for every insert; it holds the INSERT OR REPLACE text and the binding
     * of the five columns.
     */
    private final EntityInsertAdapter insertAdapter;
    /**
     * Built once and reused for every delete; it matches rows by cid only.
     */
    private final EntityDeleteOrUpdateAdapter deleteAdapter;

    public static final Companion Companion = new Companion(null);

    public static final int STABILITY = 8;

    public FileInfoDao(RoomDatabase database) {
        // Throws at once when no database is given, with "__db" as the parameter name in the
        // message.
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
        this.insertAdapter = new FileInfoInsertAdapter();

        this.deleteAdapter = new FileInfoDeleteAdapter();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns Kotlin's shared immutable empty list as a raw List.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }

    }


    /**
     * Deletes the row whose cid equals fileInfo.getCid(), inside a write transaction. A cid with
     * no row deletes nothing and raises no error. The adapter's affected-row count is dropped. The
     * result becomes Unit unless the call suspended, in which case the COROUTINE_SUSPENDED marker
     * must be passed back unchanged so the caller is resumed later.
     */
    @Override
    public Object delete(final FileInfo fileInfo, Continuation<? super Unit> $completion) {
        Object object = DBUtil.performSuspending(this.database, false, true, (scop) -> {
            return performDelete(FileInfoDao.this, fileInfo, (SQLiteConnection) scop);
        }, $completion);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Returns the name of every row in no guaranteed order, since the SQL has no ORDER BY; an
     * empty table gives an empty list.
     */
    @Override
    public Object getFileNames(Continuation<? super List<String>> $completion) {
        return DBUtil.performSuspending(this.database, true, false, (__connection) -> {
            return queryFileNames("SELECT name FROM FileInfo", (SQLiteConnection) __connection);
        }, $completion);
    }

    /**
     * The Flow runs the query when collected and again after each write to the FileInfo table, and
     * each emission is the full list with the highest cid first.
     */
    @Override
    public Flow observeFileInfoListDesc() {
        final String _sql = "SELECT * FROM FileInfo ORDER BY cid DESC";
        return FlowUtil.createFlow(this.database, false, new String[]{"FileInfo"}, (__connection) -> {
            return queryFileInfoListDesc(_sql, (SQLiteConnection) __connection);
        });
    }

    /**
     * Inserts or replaces the row and returns its row id as a Long. No Unit mapping is needed
     * because the helper's long result is the value itself, or else the suspension marker.
     */
    @Override
    public Object insert(final FileInfo fileInfo, Continuation<? super Long> $completion) {
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            return performInsert(this, fileInfo, (SQLiteConnection) __connection);
        }, $completion);
        return object;
    }

    /**
     * Looks up one row by cid. When no row matches, the result is null rather than an exception,
     * unlike TaskDao.getTask.
     */
    @Override
    public Object getFileInfo(final long cid, Continuation<? super FileInfo> $completion) {
        final String _sql = "SELECT * FROM FileInfo WHERE cid = ?";
        return DBUtil.performSuspending(this.database, true, false, (__connection) -> {
            return queryFileInfo(_sql, cid, (SQLiteConnection) __connection);
        }, $completion);
    }

    /**
     * One-shot read of the same query that observeFileInfoListDesc watches, so both give rows in
     * descending cid order.
     */
    @Override
    public Object getFileInfoList(Continuation<? super List<FileInfo>> $completion) {
        final String _sql = "SELECT * FROM FileInfo ORDER BY cid DESC";
        return DBUtil.performSuspending(this.database, true, false, (__connection) -> {
            return queryFileInfoList(_sql, (SQLiteConnection) __connection);
        }, $completion);
    }

    /**
     * Runs the delete adapter's DELETE on the given connection and returns Unit so the lambda
     * hands performSuspending a value.
     */
    private static final Unit performDelete(FileInfoDao files, FileInfo fileInfo, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        files.deleteAdapter.handle(_connection, fileInfo);
        return Unit.INSTANCE;
    }

    private static final FileInfo queryFileInfo(String _sql, final long $cid, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, $cid);
            // Columns are found by name before stepping, so SELECT * does not tie the code to
            // column order, and a renamed or missing column throws before any row is read.
            int _columnIndexOfCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cid");
            int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
            int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            FileInfo _result;
            // Only the first row is read and any further rows are ignored; with no row the method
            // returns null.
            if (_stmt.step()) {
                long cid;
                String uri;
                String name;
                String mimeType;
                long size;
                FileInfo item;
                cid = _stmt.getLong(_columnIndexOfCid);
                uri = _stmt.getText(_columnIndexOfUri);
                name = _stmt.getText(_columnIndexOfName);
                mimeType = _stmt.getText(_columnIndexOfMimeType);
                size = _stmt.getLong(_columnIndexOfSize);
                item = new FileInfo(cid, uri, name, mimeType, size);
                _result = item;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally releases the statement even when binding, a column lookup or a
            // read throws.
            _stmt.close();
        }
    }

    /**
     * Builds one FileInfo per row in the order the SQL gives; an empty result yields an empty
     * list, never null.
     */
    private static final List<FileInfo> queryFileInfoList(String _sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _columnIndexOfCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cid");
            int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
            int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            ArrayList<FileInfo> _result = new ArrayList<>();

            while (_stmt.step()) {
                long cid = _stmt.getLong(_columnIndexOfCid);
                String uri = _stmt.getText(_columnIndexOfUri);
                String name = _stmt.getText(_columnIndexOfName);
                String mimeType = _stmt.getText(_columnIndexOfMimeType);
                long size = _stmt.getLong(_columnIndexOfSize);
                FileInfo _item = new FileInfo(cid, uri, name, mimeType, size);
                _result.add(_item);
            }

            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Used by observeFileInfoListDesc and maps rows exactly as queryFileInfoList does, so a change
     * to the FileInfo columns must be made in both.
     */
    private static final List<FileInfo> queryFileInfoListDesc(String _sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _columnIndexOfCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cid");
            int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
            int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            ArrayList<FileInfo> _result = new ArrayList<>();

            while (_stmt.step()) {
                long cid = _stmt.getLong(_columnIndexOfCid);
                String uri = _stmt.getText(_columnIndexOfUri);
                String name = _stmt.getText(_columnIndexOfName);
                String mimeType = _stmt.getText(_columnIndexOfMimeType);
                long size = _stmt.getLong(_columnIndexOfSize);
                FileInfo _item = new FileInfo(cid, uri, name, mimeType, size);
                _result.add(_item);
            }

            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the row id that insertAndReturnId reports. Under INSERT OR REPLACE, a row that
     * clashes on its key is deleted and the new one is inserted in its place.
     */
    private static final long performInsert(FileInfoDao files, FileInfo fileInfo, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        return files.insertAdapter.insertAndReturnId(_connection, fileInfo);
    }

    private static final List<String> queryFileNames(String _sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            ArrayList<String> _result = new ArrayList<>();

            while (_stmt.step()) {
                // Reads column 0, which holds name only because the SQL selects that single
                // column; adding a column before it would change what is returned.
                String name = _stmt.getText(0);
                _result.add(name);
            }

            return _result;
        } finally {
            _stmt.close();
        }
    }
}
