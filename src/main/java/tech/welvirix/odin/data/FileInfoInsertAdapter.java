/*
 * Supplies the INSERT OR REPLACE statement and the column bindings that FileInfoDao.insert runs.
 */
package tech.welvirix.odin.data;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import model.FileInfo;

public final class FileInfoInsertAdapter extends EntityInsertAdapter<FileInfo> {
    FileInfoInsertAdapter() {
    }

    @Override
    protected String createQuery() {
        // nullif writes NULL when the bound cid is 0, so 0 itself is never stored as a key; a
        // non-zero cid that already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `FileInfo` (`cid`,`uri`,`name`,`mimeType`,`size`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, FileInfo entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Placeholders are numbered from 1 in the column order of createQuery, so reordering one
        // side requires the other to match.
        statement.bindLong(1, entity.getCid());
        statement.bindText(2, entity.getUri());
        statement.bindText(3, entity.getName());
        statement.bindText(4, entity.getMimeType());
        statement.bindLong(5, entity.getSize());
    }
}
