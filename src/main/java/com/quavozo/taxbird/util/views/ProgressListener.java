/*
 * Callback that receives progress as an int through invoke.
 */
package com.quavozo.taxbird.util.views;

public interface ProgressListener {
    void invoke(int progress);
}
