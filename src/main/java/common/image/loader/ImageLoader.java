package common.image.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture into an ImageView: the placeholder first, then the picture fetched over HTTP
 * off the main thread, or the error image when it can't be had.
 * ImageLoader.from(context).load(url).placeholder(id).error(id).circleCrop().into(imageView)
 */
public class ImageLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);
    /** The request each view waits for, so that a late answer for an older request is dropped. */
    private static final Map<ImageView, ImageLoader> PENDING = new WeakHashMap<>();

    private final Context context;
    private Object model;
    private int placeholderId;
    private int errorId;
    private boolean circleCrop;
    private Object signature = "";

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader from(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader from(Fragment fragment) {
        return new ImageLoader(fragment.getActivity());
    }

    public static ImageLoader from(View view) {
        return new ImageLoader(view.getContext());
    }

    /** A URL, or the id of a drawable resource. */
    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        this.errorId = resId;
        return this;
    }

    /** A key kept with the picture: a new key fetches the picture again instead of the cached one. */
    public ImageLoader signature(Object key) {
        this.signature = key;
        return this;
    }

    public ImageLoader circleCrop() {
        this.circleCrop = true;
        return this;
    }

    public void into(ImageView view) {
        PENDING.put(view, this);
        if (model instanceof Integer) {
            PENDING.remove(view);
            view.setImageResource((Integer) model);
            return;
        }
        String url = model == null ? null : model.toString();
        String key = circleCrop + url + signature;
        Bitmap cached = url == null ? null : CACHE.get(key);
        if (cached != null) {
            PENDING.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        if (placeholderId != 0) view.setImageResource(placeholderId);
        if (TextUtils.isEmpty(url)) {
            deliver(view, null, key);
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (bitmap != null && circleCrop) bitmap = circle(bitmap);
            Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> deliver(view, result, key));
        });
    }

    private void deliver(ImageView view, Bitmap bitmap, String key) {
        if (PENDING.get(view) != this) return;
        PENDING.remove(view);
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        if (bitmap != null) {
            CACHE.put(key, bitmap);
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }

    /** Fetches and decodes a picture; blocks, so call it off the main thread. Null on failure. */
    public static Bitmap fetch(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            return BitmapFactory.decodeStream(response.body().byteStream());
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap circle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(output);
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, size / 2f, paint);
        return output;
    }

    /** Drops the pictures kept in memory. */
    public static void clearCache() {
        CACHE.evictAll();
    }
}
