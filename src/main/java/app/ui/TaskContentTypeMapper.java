/*
 * Adapts a per-item content-type function to the lazy list's index-based form: it looks up the
 * task at an index and passes it to the function.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TaskContentTypeMapper implements Function1 {
    final Function1 contentTypeFn;
    final List tasks;

    public TaskContentTypeMapper(Function1 contentTypeFn, List tasks) {
        this.contentTypeFn = contentTypeFn;
        this.tasks = tasks;
    }

    public final Object contentTypeAt(int it) {
        return contentTypeFn.invoke(tasks.get(it));
    }

    @Override
    public Object invoke(Object obj) {
        return contentTypeAt(((Number) obj).intValue());
    }
}
