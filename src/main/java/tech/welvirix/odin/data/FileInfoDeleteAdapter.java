/*
 * Supplies the DELETE statement and binding that FileInfoDao.delete uses. Only the entity's cid is
 * bound, so rows are matched by cid alone and the other fields of the FileInfo passed in play no
 * part.
 */
package tech.welvirix.odin.data;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import model.FileInfo;

public final class FileInfoDeleteAdapter extends EntityDeleteOrUpdateAdapter<FileInfo> {
    FileInfoDeleteAdapter() {
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `FileInfo` WHERE `cid` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, FileInfo entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getCid());
    }

}
