/*
 * Shows network images in ImageViews through a process-wide memory cache and a fixed thread pool.
 * loadImage serves cached bitmaps at once and otherwise queues a download task. Each queued task
 * is paired with one pool job, which, when it runs, takes the newest or oldest waiting task
 * according to the queue mode. A downloaded bitmap is cached, and it is applied on the main thread
 * only if the view still carries the same URL in its tag. The first getInstance call fixes the
 * thread count and mode for the whole process.
 */
package com.galneza.url.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.galneza.utils.DebugLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images from the network into views, with a memory cache and a queue of downloads. */
public class ImageLoader {
    private static ImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService pool;
    private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    private final QueueMode mode;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threads, QueueMode mode) {
        this.mode = mode;
        this.pool = Executors.newFixedThreadPool(threads);
        // The cache size is counted in bytes, e.g. a 256 MB heap limit gives a 32 MB cache.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        this.cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized ImageLoader getInstance(int threads, QueueMode mode) {
        if (instance == null) {
            // Later calls return this instance and ignore their own threads and mode arguments.
            instance = new ImageLoader(threads, mode);
        }
        return instance;
    }

    /** Shows the image of url in view; a view reused for another url meanwhile is left alone. */
    public void loadImage(final String url, final ImageView view, boolean fromNet) {
        // Tagging first, even for an empty URL, stops an older pending download from drawing into
        // this view.
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (fromNet) {
            addTask(new Runnable() {
                @Override
                public void run() {
                    final Bitmap downloaded = download(url);
                    if (downloaded == null) {
                        return;
                    }
                    cache.put(url, downloaded);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been rebound to another URL during the download,
                            // so only a matching tag gets the bitmap.
                            if (url.equals(view.getTag())) {
                                view.setImageBitmap(downloaded);
                            }
                        }
                    });
                }
            });
        }
    }

    private void addTask(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (tasks) {
                    // The pool job need not run the task it was submitted with. In LIFO mode it
                    // takes the latest one, so the most recent requests load first.
                    next = mode == QueueMode.LIFO ? tasks.pollLast() : tasks.pollFirst();
                }
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    private Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                // Returns null for data that is not a decodable image, which the task treats like
                // a failed download.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a timeout, is logged and yields null, which
            // the caller skips.
            DebugLog.error(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
