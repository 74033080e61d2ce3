// Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView: a plain View with no GL surface and no renderer.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    // No EGL here, so there is nothing to configure.
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                    int depthSize, int stencilSize) {
    }
}
