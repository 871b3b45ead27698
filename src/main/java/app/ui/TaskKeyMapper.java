/*
 * Turns a list index into an item key by applying the key function to the task at that index; lazy
 * lists require these keys to be unique.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TaskKeyMapper implements Function1 {
    final Function1 keyFn;
    final List tasks;

    public TaskKeyMapper(Function1 keyFn, List tasks) {
        this.keyFn = keyFn;
        this.tasks = tasks;
    }

    public final Object keyAt(int it) {
        return keyFn.invoke(tasks.get(it));
    }

    @Override
    public Object invoke(Object obj) {
        return keyAt(((Number) obj).intValue());
    }
}
