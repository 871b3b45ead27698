/*
 * Supplies the INSERT OR REPLACE statement and the bindings of all nine columns that
 * TaskDao.insertTask runs for a whole Task.
 */
package tech.welvirix.odin.data;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import model.Task;

public final class TaskInsertAdapter extends EntityInsertAdapter<Task> {
    TaskInsertAdapter() {
    }

    @Override
    protected String createQuery() {
        // nullif writes NULL when the bound id is 0, so 0 itself is never stored as a key; a
        // non-zero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `Task` (`id`,`name`,`mimeType`,`uri`,`size`,`work`,`active`,`finished`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, Task entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindText(3, entity.getMimeType());
        statement.bindText(4, entity.getUri());
        statement.bindLong(5, entity.getSize());
        // work may be null, so bindNull is used for that case; the other text columns are bound
        // directly.
        String work = entity.getWork();
        if (work == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, work);
        }

        // Booleans are stored as 1 or 0, which TaskDao reads back as true for non-zero.
        statement.bindLong(7, (long) (entity.getActive() ? 1 : 0));
        statement.bindLong(8, (long) (entity.getFinished() ? 1 : 0));
        // The float progress is widened to double for the REAL column; reading narrows it back to
        // the same float.
        statement.bindDouble(9, (double) entity.getProgress());
    }

}
