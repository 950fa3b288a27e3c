/*
 * Holds a task and an outcome flag so that the completion callbacks run together wherever this
 * Runnable is executed.
 */
package com.quavanor.mobile.fddhouseownersell.task;

/**
 * Finishes the task, then reports success or error.
 */
class CompletionRunnable implements Runnable {

    final BaseTask task;

    final Boolean succeeded;

    CompletionRunnable(BaseTask task, Boolean succeeded) {
        this.task = task;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        task.onFinished();
        // succeeded is unboxed here, so it must not be null.
        if (succeeded) {
            task.onSuccess();
        } else {
            task.onError();
        }
    }
}
