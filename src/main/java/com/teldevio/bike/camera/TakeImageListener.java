/*
 * Declares one callback that receives a View through setImageListener.
 */
package com.teldevio.bike.camera;

import android.view.View;

public interface TakeImageListener {
    void setImageListener(View view);
}
