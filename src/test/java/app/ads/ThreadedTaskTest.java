/*
 * Checks that ThreadedTask.execute runs doWork on another thread and records that thread in its
 * private worker field.
 */
package app.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ThreadedTaskTest {
    @Test
    public void executeRunsWorkOnRecordedWorkerThread() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        ThreadedTask task = new ThreadedTask() {
            @Override
            public void doWork() {
                ran.set(Thread.currentThread());
            }
        };
        // get with a timeout blocks until doWork has finished, so ran is set afterwards; a hang
        // fails after 10 s instead.
        task.execute().get(10, TimeUnit.SECONDS);
        assertNotNull(ran.get());
        assertNotSame(Thread.currentThread(), ran.get());
        // Reflection reads the private field, which has no accessor.
        Field worker = ThreadedTask.class.getDeclaredField("worker");
        worker.setAccessible(true);
        assertSame(ran.get(), worker.get(task));
    }
}
