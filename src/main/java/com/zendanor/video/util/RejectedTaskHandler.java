/*
 * Rejection policy for a ThreadPoolExecutor that throws RejectedExecutionException. The message
 * names the class of the task's enclosing instance when the task has one, and otherwise the task's
 * own class.
 */
package com.zendanor.video.util;

import java.lang.reflect.Field;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        String name = "";
        try {
            // report the enclosing instance's class for inner-class tasks
            Field field = r.getClass().getDeclaredField("this$0");
            field.setAccessible(true);
            Object outer = field.get(r);
            // If the field is present but holds null, the task's own class name is used.
            name = outer != null ? outer.getClass().getName() : r.getClass().getName();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // getDeclaredField looks only at the task's own class, not its superclasses. A task
            // whose class lacks the field is reported by its own class name.
            name = r.getClass().getName();
        }
        throw new RejectedExecutionException("Task " + name + " rejected from " + executor.toString());

    }
}
