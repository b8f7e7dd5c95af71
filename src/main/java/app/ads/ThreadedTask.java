/*
 * Base for tasks that run doWork through one shared runnable and record the running thread in a
 * volatile field.
 */
package app.ads;

import com.google.android.gms.internal.ads.Nf0;
import com.google.android.gms.internal.ads.vp;

/**
 * Base class for tasks.
 */
public abstract class ThreadedTask {
    
    // ----------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------

    private volatile Thread worker;
    /**
     * Each call to execute hands over this same runnable instance.
     */
    private final Runnable runnable = new TaskRunnable(this);

    /**
     * The volatile field makes this write visible to other threads that read worker.
     */
    static void setWorker(final ThreadedTask instance, final Thread thread) {
        instance.worker = thread;
    }

    /**
     * Function representing the task.
     */
    public abstract void doWork();

    public Nf0 execute() {
        return vp.a.y0(runnable);
    }
}
