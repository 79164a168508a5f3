/*
 * Stand-in for the EasyThread library (com.lzh.easythread): the result callback of EasyThread.async.
 */
package com.lzh.easythread;

public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailed(Throwable t);
}
