package bazinga.emoticon;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.a.a.b.g_2;

public class UILApplication extends Application {

    /**
     * Static, so it can be called with any Context, not only from onCreate.
     */
    public static void initImageLoader(Context context) {
        // Build the loader configuration and apply it to the shared loader instance
        com.a.a.b.h config = new com.a.a.b.j(context)
                .a(3)
                .a()
                .a(new com.a.a.a.a.b.c_2())
                .a(com.a.a.b.a.h.LIFO)
                .b()
                .c();
        g_2.a().a(config);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {

        super.onCreate();
        // Runs after super.onCreate, so the image loader is configured before any activity of the
        // app is created and asks it for images.
        initImageLoader(getApplicationContext());
    }
}
