/*
 * Handler base class that holds its owner only weakly, so queued messages do not keep the owner
 * alive. Each message is passed with the owner to the subclass's handleMessage, and is dropped
 * once the owner has been collected.
 */
package com.prinonia.mobile.customer.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用持有者的 Handler，持有者被回收后消息不再处理，避免界面泄漏
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> mReference;

    public WeakReferenceHandler(T referencedObject) {
        mReference = new WeakReference<T>(referencedObject);
    }

    @Override
    public void handleMessage(Message msg) {
        T referencedObject = mReference.get();
        if (referencedObject != null) {
            handleMessage(referencedObject, msg);
        }
    }

    protected abstract void handleMessage(T referencedObject, Message msg);
}
