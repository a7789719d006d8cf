// Stand-in for the device's EGL, with com/google/android/gles_jni/EGLContextImpl.java beside it in
// stubs/. Under Robolectric the framework's EGL (EGLContext.getEGL(), a
// com.google.android.gles_jni.EGLImpl) cannot link its native code, since javax.* is not
// instrumented. This class takes the framework EGLContext's place on the classpath: getEGL()
// answers the EGL10 calls that GPUImage's PixelBuffer makes with one display, config, surface
// and context.
package javax.microedition.khronos.egl;

import com.google.android.gles_jni.EGLContextImpl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                        return new EGLDisplay() { };
                    // Reports one config whatever the attributes, unlike real EGL, which matches
                    // them.
                    case "eglChooseConfig":
                        ((int[]) args[4])[0] = 1;
                        if (args[2] != null) {
                            ((EGLConfig[]) args[2])[0] = new EGLConfig() { };
                        }
                        return true;
                    case "eglCreateContext":
                        return new EGLContextImpl(1);
                    case "eglCreatePbufferSurface":
                        return new EGLSurface() { };
                    default:
                        return true;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
