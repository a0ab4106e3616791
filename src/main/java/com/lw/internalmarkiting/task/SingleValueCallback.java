/*
 * Delivers one value of type T through its single method.
 */
package com.lw.internalmarkiting.task;

public interface SingleValueCallback<T> {
    void onValue(T value);
}
