/*
 * Supplies the DELETE statement used by TaskDao.delete. It binds only the entity's id, so a Task
 * is matched by id alone and its other fields are ignored.
 */
package tech.welvirix.odin.data;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import model.Task;

public final class TaskDeleteAdapter extends EntityDeleteOrUpdateAdapter<Task> {
    TaskDeleteAdapter() {
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `Task` WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, Task entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
    }

}
