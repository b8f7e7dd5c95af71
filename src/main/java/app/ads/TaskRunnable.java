package app.ads;

/**
 * Runs a task's work on the thread that runs it, after recording that thread as its worker.
 */
final class TaskRunnable implements Runnable {
    private final ThreadedTask task;

    TaskRunnable(ThreadedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ThreadedTask.setWorker(task, Thread.currentThread());
        task.doWork();
    }
}
