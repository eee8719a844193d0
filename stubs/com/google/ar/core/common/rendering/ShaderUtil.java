// Stand-in for the ARCore sample class ShaderUtil (sample code, not a library): GL error checking.
package com.google.ar.core.common.rendering;

import android.opengl.GLES20;
import android.util.Log;

public class ShaderUtil {
    /** Throws if GL reported an error since the last check, after logging each error under the label. */
    public static void checkGLError(String tag, String label) {
        int lastError = GLES20.GL_NO_ERROR;
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(tag, label + ": glError " + error);
            lastError = error;
        }
        if (lastError != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(label + ": glError " + lastError);
        }
    }
}
