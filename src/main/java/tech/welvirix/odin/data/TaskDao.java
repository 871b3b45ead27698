/*
 * Reads and updates Task rows through Room, and each public method is either a suspend function
 * run via DBUtil.performSuspending or a Flow built by FlowUtil.createFlow. Writes run in a write
 * transaction and reads in read-only mode. Each one delegates to a private static helper that
 * prepares the SQL, binds arguments, steps once or loops over rows, and closes the statement in
 * finally. Whole-entity insert and delete go through the adapters made in the constructor, while
 * the flag, progress and work changes are single UPDATE statements. The active and finished
 * columns hold 1 or 0, and the readers turn any non-zero value into true.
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

import model.Task;
import model.TaskDataAccess;

public final class TaskDao implements TaskDataAccess {

    /**
     * The database that every operation runs against; it is fixed in the constructor.
     */
    private final RoomDatabase database;
    /**
     * Built once and reused; it holds the INSERT OR REPLACE text and the binding of all nine Task
     * columns.
     */
    private final EntityInsertAdapter insertAdapter;
    /**
     * Built once and reused; it deletes by id only.
     */
    private final EntityDeleteOrUpdateAdapter deleteAdapter;

    public static final Companion Companion = new Companion(null);

    public static final int STABILITY = 8;

    public TaskDao(RoomDatabase database) {
        // Throws at once when no database is given, with "__db" as the parameter name in the
        // message.
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
        this.insertAdapter = new TaskInsertAdapter();

        this.deleteAdapter = new TaskDeleteAdapter();
    }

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

    /**
     * Clears active on every row, whatever its finished state; finished, progress and work are
     * left unchanged.
     */
    @Override
    public Object deactivateAllTasks(Continuation<? super Unit> $completion) {
        final String _sql = "UPDATE Task SET active = 0";
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            return deactivateAllTasks(_sql, (SQLiteConnection) __connection);
        }, $completion);
        // Passes back the COROUTINE_SUSPENDED marker unchanged so the coroutine is resumed later,
        // and turns any completed result into Unit; each Unit-returning method below follows the
        // same rule.
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Clears active on the row with this id; an id with no row changes nothing and raises no
     * error.
     */
    @Override
    public Object deactivateTask(final long id, Continuation<? super Unit> $completion) {
        final String _sql = "UPDATE Task SET active = 0 WHERE id = ?";
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            return deactivateTask(_sql, id, (SQLiteConnection) __connection);
        }, $completion);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Deletes the row whose id equals userTask.getId(); the other fields of userTask play no part
     * in the match.
     */
    @Override
    public Object delete(final Task userTask, Continuation<? super Unit> $completion) {
        Object object = DBUtil.performSuspending(this.database, false, true, (scop) -> {
            return performDelete(TaskDao.this, userTask, (SQLiteConnection) scop);
        }, $completion);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Sets finished, clears active and stores uri in one statement, so no reader sees finished = 1
     * while active is still 1.
     */
    @Override
    public Object finishTask(final long id, final String uri, Continuation<? super Unit> $completion) {
        final String _sql = "UPDATE Task SET finished = 1, active = 0, uri = ? WHERE id = ?";
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            // The lambda passes uri before id to match the placeholder order in the SQL.
            return finishTask(_sql, uri, id, (SQLiteConnection) __connection);
        }, $completion);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Emits true while at least one row has active = 1. Because the flow watches the whole Task
     * table, any write to it, including a progress update, runs the query again.
     */
    @Override
    public Flow observeHasActiveTasks() {
        final String _sql = "SELECT EXISTS (SELECT * FROM Task WHERE active = 1)";
        return FlowUtil.createFlow(this.database, false, new String[]{"Task"}, (__connection) -> {
            return hasActiveTasks(_sql, (SQLiteConnection) __connection);
        });
    }

    /**
     * Returns the task with this id. Unlike FileInfoDao.getFileInfo, a missing id throws
     * IllegalStateException from queryTask instead of giving null.
     */
    @Override
    public Object getTask(final long id, Continuation<? super Task> $completion) {
        final String _sql = "SELECT * FROM Task WHERE id = ?";
        return DBUtil.performSuspending(this.database, true, false, (__connection) -> {
            return queryTask(_sql, id, (SQLiteConnection) __connection);
        }, $completion);
    }

    /**
     * Sets active = 1 on one row without touching finished, so a finished task can be made active
     * again.
     */
    @Override
    public Object activateTask(final long id, Continuation<? super Unit> $completion) {
        final String _sql = "UPDATE Task SET active = 1 WHERE id = ?";
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            return activateTask(_sql, id, (SQLiteConnection) __connection);
        }, $completion);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Stores progress as a REAL. The float is widened to double when bound and narrowed back when
     * read, a round trip that returns the same float, e.g. 0.25f stays 0.25f.
     */
    @Override
    public Object updateTaskProgress(final long id, final float progress, Continuation<? super Unit> $completion) {
        final String _sql = "UPDATE Task SET progress = ? WHERE id = ?";
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            return updateTaskProgress(_sql, progress, id, (SQLiteConnection) __connection);
        }, $completion);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Replaces the work text of one row and leaves the other columns untouched.
     */
    @Override
    public Object updateTaskWork(final long id, final String work, Continuation<? super Unit> $completion) {
        final String _sql = "UPDATE Task SET work = ? WHERE id = ?";
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            return updateTaskWork(_sql, work, id, (SQLiteConnection) __connection);
        }, $completion);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Inserts or replaces the task and returns its row id; an id of 0 is written as NULL by
     * TaskInsertAdapter.
     */
    @Override
    public Object insertTask(final Task userTask, Continuation<? super Long> $completion) {
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            return performInsert(this, userTask, (SQLiteConnection) __connection);
        }, $completion);
        return object;
    }

    /**
     * Emits the full task list, highest id first, when collected and again after each write to the
     * Task table; even a single progress update rebuilds the whole list.
     */
    @Override
    public Flow observeTaskList() {
        final String _sql = "SELECT * FROM Task ORDER BY id DESC";
        return FlowUtil.createFlow(this.database, false, new String[]{"Task"}, (__connection) -> {
            return queryTaskList(_sql, (SQLiteConnection) __connection);
        });
    }

    /**
     * Removes rows that are neither active nor finished. Calling deactivateAllTasks first
     * therefore removes every unfinished task, while finishTask keeps a row by setting finished =
     * 1.
     */
    @Override
    public Object deleteInactiveTasks(Continuation<? super Unit> $completion) {
        final String _sql = "DELETE FROM Task WHERE active = 0 AND finished = 0";
        Object object = DBUtil.performSuspending(this.database, false, true, (__connection) -> {
            return deleteInactiveTasks(_sql, (SQLiteConnection) __connection);
        }, $completion);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }

    /**
     * Runs the delete adapter's DELETE on the given connection and returns Unit for
     * performSuspending.
     */
    private static final Unit performDelete(TaskDao files, Task userTask, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        files.deleteAdapter.handle(_connection, userTask);
        return Unit.INSTANCE;
    }

    private static final Unit finishTask(String _sql, String $uri, final long $id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // Placeholder 1 is uri and placeholder 2 is id, matching their order in the SQL rather
            // than the parameter order of finishTask.
            _stmt.bindText(_argIndex, $uri);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, $id);
            _stmt.step();
        } finally {
            _stmt.close();
        }

        return Unit.INSTANCE;
    }

    private static final Unit deactivateAllTasks(String _sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // A single step runs the UPDATE; it returns no rows.
            _stmt.step();
        } finally {
            _stmt.close();
        }

        return Unit.INSTANCE;
    }

    private static final Unit deactivateTask(String _sql, final long $id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, $id);
            _stmt.step();
        } finally {
            _stmt.close();
        }

        return Unit.INSTANCE;
    }

    /**
     * Returns the row id that insertAndReturnId reports for the written row.
     */
    private static final long performInsert(TaskDao files, Task userTask, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        return files.insertAdapter.insertAndReturnId(_connection, userTask);
    }

    private static final Unit updateTaskProgress(String _sql, final float $progress, final long $id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The float is widened to double because the statement binds REAL values as double.
            _stmt.bindDouble(_argIndex, (double) $progress);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, $id);
            _stmt.step();
        } finally {
            _stmt.close();
        }

        return Unit.INSTANCE;
    }

    private static final Unit deleteInactiveTasks(String _sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // A single step runs the DELETE; the count of removed rows is not read.
            _stmt.step();
        } finally {
            _stmt.close();
        }

        return Unit.INSTANCE;
    }

    private static final Task queryTask(String _sql, final long $id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, $id);
            // Columns are found by name before stepping, so SELECT * column order does not matter,
            // and a missing column throws before any row is read.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
            int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
            int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            int _columnIndexOfWork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "work");
            int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
            int _columnIndexOfFinished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finished");
            int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
            if (_stmt.step()) {
                long id = _stmt.getLong(_columnIndexOfId);
                String name;
                name = _stmt.getText(_columnIndexOfName);
                String mimeType;
                mimeType = _stmt.getText(_columnIndexOfMimeType);
                String uri;
                uri = _stmt.getText(_columnIndexOfUri);
                long size = _stmt.getLong(_columnIndexOfSize);
                String work;
                // work is the only column read as nullable; isNull is checked first so a stored
                // NULL comes back as null.
                if (_stmt.isNull(_columnIndexOfWork)) {
                    work = null;
                } else {
                    work = _stmt.getText(_columnIndexOfWork);
                }

                // The long is cast to int and then tested, so any stored value whose low 32 bits
                // are non-zero reads as true, e.g. 1 or 2; 0 reads as false.
                boolean active = (int) _stmt.getLong(_columnIndexOfActive) != 0;
                boolean finished = (int) _stmt.getLong(_columnIndexOfFinished) != 0;
                float progress = (float) _stmt.getDouble(_columnIndexOfProgress);
                Task task = new Task(id, name, mimeType, uri, size, work, active, finished, progress);
                return task;
            } else {
                // An empty result is an error here because the method must return a non-null Task,
                // so a missing id reaches the getTask caller as IllegalStateException.
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <tech.welvirix.odin.`data`.Task>.".toString());
            }
        } finally {
            _stmt.close();
        }
    }

    private static final List<Task> queryTaskList(String _sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
            int _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri");
            int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
            int _columnIndexOfWork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "work");
            int _columnIndexOfActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
            int _columnIndexOfFinished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finished");
            int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
            // Collects one Task per row in the SQL's order; an empty table gives an empty list.
            ArrayList<Task> _result = new ArrayList<>();

            while (_stmt.step()) {
                long id = _stmt.getLong(_columnIndexOfId);
                String name = _stmt.getText(_columnIndexOfName);
                String mimeType = _stmt.getText(_columnIndexOfMimeType);
                String uri = _stmt.getText(_columnIndexOfUri);
                long size = _stmt.getLong(_columnIndexOfSize);
                String work;
                if (_stmt.isNull(_columnIndexOfWork)) {
                    work = null;
                } else {
                    work = _stmt.getText(_columnIndexOfWork);
                }

                // Same rule as in queryTask, written as a default that is cleared on 0, so any
                // non-zero active reads as true.
                boolean active = true;
                if ((int) _stmt.getLong(_columnIndexOfActive) == 0) {
                    active = false;
                }

                boolean finished = (int) _stmt.getLong(_columnIndexOfFinished) != 0;
                float progress = (float) _stmt.getDouble(_columnIndexOfProgress);
                Task item = new Task(id, name, mimeType, uri, size, work, active, finished, progress);
                _result.add(item);
            }

            return _result;
        } finally {
            _stmt.close();
        }
    }

    private static final Unit updateTaskWork(String _sql, String $work, final long $id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // Placeholder 1 is work and placeholder 2 is id, matching the SQL rather than the
            // parameter order.
            _stmt.bindText(_argIndex, $work);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, $id);
            _stmt.step();
        } finally {
            _stmt.close();
        }

        return Unit.INSTANCE;
    }

    private static final boolean hasActiveTasks(String _sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            boolean hasActive;
            if (_stmt.step()) {
                // EXISTS yields exactly one row holding 0 or 1; the branch for no row returns
                // false only as a fallback.
                if ((int) _stmt.getLong(0) != 0) {
                    hasActive = true;
                } else {
                    hasActive = false;
                }
            } else {
                hasActive = false;
            }

            return hasActive;
        } finally {
            _stmt.close();
        }
    }

    private static final Unit activateTask(String _sql, final long $id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The id is the only placeholder, and one step runs the UPDATE; an id with no row
            // updates nothing.
            _stmt.bindLong(_argIndex, $id);
            _stmt.step();
        } finally {
            _stmt.close();
        }

        return Unit.INSTANCE;
    }
}
