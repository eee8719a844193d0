// Stand-in for the ARCore sample class BackgroundRenderer (sample code, not a library): provides the camera texture; the camera image itself is not drawn.
package com.google.ar.core.common.rendering;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.google.ar.core.Frame;

import java.io.IOException;

public class BackgroundRenderer {
    private int textureId = -1;

    public int getTextureId() {
        return textureId;
    }

    /** Creates the external texture the session writes camera frames into; must run on the GL thread. */
    public void createOnGlThread(Context context) throws IOException {
        // Unlike the sample, no shaders or quad buffers are built, so the context goes unused and
        // nothing here throws IOException.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        GLES20.glBindTexture(target, textureId);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    }

    /** Leaves the cleared background as it is: the camera image is not drawn by this stand-in. */
    public void draw(Frame frame) {
    }
}
