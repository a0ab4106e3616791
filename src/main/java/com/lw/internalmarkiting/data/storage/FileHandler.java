package com.lw.internalmarkiting.data.storage;

/**
 * <p>
 * This is a file handler interface
 * </p>
 */
public interface FileHandler {
}
