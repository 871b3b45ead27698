package tech.welvirix.odin.data;

import model.FileInfo;
import tech.welvirix.odin.data.FileInfoDao;

import x1.r_2;

public abstract class Files extends r_2 {
    public final Object findFileById(long id, n2.e_2 continuation) {
        // Finds one row by id; the result arrives through the continuation or is returned
        // directly.
        return fileDao().findById(id, continuation);
    }

    public abstract FileInfoDao fileDao();

    public final Object getAllFiles(n2.e_2 continuation) {
        return fileDao().getAll(continuation);
    }

    public final Object insertFile(FileInfo fileInfo, n2.e_2 continuation) {
        return fileDao().insert(fileInfo, continuation);
    }
}
