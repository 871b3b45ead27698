package tech.welvirix.odin.data;

import i2.A_2;

import model.Task;
import tech.welvirix.odin.data.TaskDao;

import x1.r_2;

public abstract class Tasks extends r_2 {
    public final Object clearFinishedTasks(n2.e_2 continuation) {
        Object result = taskDao().clearFinished(continuation);
        // When the DAO suspends, the suspension marker is passed back unchanged; otherwise the
        // result is replaced by the shared unit value, so callers never see the DAO return value.
        return result == o2.b_2.f() ? result : A_2.a;
    }

    public final Object deleteAllTasks(n2.e_2 continuation) {
        Object result = taskDao().deleteAll(continuation);
        return result == o2.b_2.f() ? result : A_2.a;
    }

    public final Object deleteTask(long id, n2.e_2 continuation) {
        // Same suspension-or-unit rule as clearFinishedTasks.
        Object result = taskDao().delete(id, continuation);
        return result == o2.b_2.f() ? result : A_2.a;
    }

    public final Object getTaskById(long id, n2.e_2 continuation) {
        return taskDao().getById(id, continuation);
    }

    public final Object insertTask(Task task, n2.e_2 continuation) {
        Object result = taskDao().insert(task, continuation);
        return result == o2.b_2.f() ? result : A_2.a;
    }

    public final Object markTaskActive(long id, n2.e_2 continuation) {
        Object result = taskDao().markActive(id, continuation);
        return result == o2.b_2.f() ? result : A_2.a;
    }

    public final N2.d_2 observeTasks() {
        // Returns a stream that emits the task list again whenever the Task table changes.
        return taskDao().tasks();
    }

    public abstract TaskDao taskDao();

    public final Object updateTaskName(long id, String name, n2.e_2 continuation) {
        Object result = taskDao().updateName(id, name, continuation);
        return result == o2.b_2.f() ? result : A_2.a;
    }

    public final Object updateTaskProgress(long id, float progress, n2.e_2 continuation) {
        Object result = taskDao().updateProgress(id, progress, continuation);
        return result == o2.b_2.f() ? result : A_2.a;
    }

    public final Object upsertTask(Task task, n2.e_2 continuation) {
        // The DAO result is passed through unchanged, unlike the other writes, which replace it
        // with unit.
        return taskDao().upsert(task, continuation);
    }

    public final Object updateTaskWork(long id, String work, n2.e_2 continuation) {
        Object result = taskDao().updateWork(id, work, continuation);
        return result == o2.b_2.f() ? result : A_2.a;
    }

    public final N2.d_2 observeActiveTasks() {
        // A stream limited to the tasks the DAO treats as active.
        return taskDao().activeTasks();
    }
}
