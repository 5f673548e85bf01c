/*
 * Makes threads for an executor named ThreadFactoryBuilder_<prefix>_<n>, where n counts up from 1
 * in each factory through a plain int that is not synchronized. The name passed to the Thread
 * constructor is replaced by setName.
 */
package app.ui.common;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private String namePrefix = null;
    private int threadNumber;

    public NamedThreadFactory(String threadName) {
        namePrefix = threadName;
        threadNumber = 1;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread t = new Thread(r, namePrefix);
        t.setName("ThreadFactoryBuilder_" + namePrefix + "_" + (threadNumber++));
        return t;
    }
}
