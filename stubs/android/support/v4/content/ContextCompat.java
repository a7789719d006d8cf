// Stand-in for the support library's ContextCompat, which Maven Central does not serve: only the
// members the app calls, handed on to the framework's own API 23 calls.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // This calls the API 23 method on every level, where the library uses checkPermission with
        // the process ids.
        return context.checkSelfPermission(permission);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
