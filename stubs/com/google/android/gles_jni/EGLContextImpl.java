// Part of the stand-in for the device's EGL (see javax/microedition/khronos/egl/EGLContext.java in
// stubs/). The framework's EGLContextImpl makes a native GLImpl, which Robolectric cannot link, as
// soon as EGL10 is loaded. This one hands out a GL10 whose calls do nothing, as GLES20's do under
// Robolectric, so glReadPixels leaves the pixels blank.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {
    /**
     * The handle is dropped, so two contexts for one handle are not equal, unlike the framework
     * class, which compares handles.
     */
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> null);
    }
}
