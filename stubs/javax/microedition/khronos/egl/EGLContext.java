// Stand-in for the device's EGL. Under Robolectric the framework's EGL (EGLContext.getEGL(), a
// com.google.android.gles_jni.EGLImpl) cannot link its native code, since javax.* is not
// instrumented. This class takes the framework EGLContext's place on the classpath: getEGL()
// answers the EGL10 calls that GPUImage's PixelBuffer makes with one display, config, surface
// and context, and getGL() gives a GL10 whose calls do nothing, as GLES20's do under Robolectric,
// so glReadPixels leaves the pixels blank.
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) proxy(EGL10.class, (proxy, method, args) -> {
        switch (method.getName()) {
            case "eglGetDisplay":
                return new EGLDisplay() { };
            case "eglChooseConfig":
                ((int[]) args[4])[0] = 1;
                if (args[2] != null) {
                    ((EGLConfig[]) args[2])[0] = new EGLConfig() { };
                }
                return true;
            case "eglCreateContext":
                return new EGLContext();
            case "eglCreatePbufferSurface":
                return new EGLSurface() { };
            default:
                return true;
        }
    });

    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public GL getGL() {
        return (GL) proxy(GL10.class, (proxy, method, args) -> null);
    }
}
