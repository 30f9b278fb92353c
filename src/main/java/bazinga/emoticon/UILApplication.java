/*
 * Sets up the shared Universal Image Loader once, when the application starts and before any
 * activity can ask it for an image.
 */
package bazinga.emoticon;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application {

    /**
     * LIFO ordering loads the most recently requested image first. The memory cache keeps only one
     * size per image, and disk cache files are named by an MD5 hash of the image URI.
     */
    public static void initImageLoader(Context context) {
        // Build the loader configuration and apply it to the shared loader instance
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // ImageLoader.getInstance() returns one shared instance, so this configuration applies to
        // every later caller. init must come before the loader displays any image.
        ImageLoader.getInstance().init(config);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {

        super.onCreate();
        initImageLoader(getApplicationContext());
    }
}
