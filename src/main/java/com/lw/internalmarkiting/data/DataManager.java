/*
 * Single data-access interface that joins file, preference and web-service operations, plus a
 * count of stored hot apps returned through a callback.
 */
package com.lw.internalmarkiting.data;

import com.lw.internalmarkiting.data.preferences.PrefsHelper;
import com.lw.internalmarkiting.data.storage.FileHandler;
import com.lw.internalmarkiting.data.webservices.WebService;
import com.lw.internalmarkiting.task.SingleValueCallback;

public interface DataManager extends FileHandler, PrefsHelper, WebService {
    void getHotAppCount(SingleValueCallback<Integer> callback);
}
