/*
 * Shares one thread pool through a lazily created singleton; execute forwards each Runnable to
 * that pool.
 */
package app.common2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    //单例实例，双重检查加锁
    public static volatile TaskExecutor instance;
    //线程数：CPU核数*2+1
    public int poolSize = (Runtime.getRuntime().availableProcessors() * 2) + 1;
    public ThreadPoolExecutor executor;

    public TaskExecutor() {
        createExecutor();
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null)
                    instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * 创建线程池
     * 最大线程数比核心线程数多一个，空闲线程存活60秒
     */
    public final void createExecutor() {

        // poolSize is already set here because field initializers run before the constructor calls
        // this. For example, 4 cores gives 9 core threads, and extra tasks wait in the unbounded
        // FIFO queue.
        executor = new ThreadPoolExecutor(poolSize, poolSize + 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

}
