/*
 * Renders HTML into a TextView and fills in its pictures as they arrive. Html.fromHtml calls the
 * image getter once per img tag, which registers a RichText and a PictureDrawable showing the
 * placeholder. render then queues one fetch per picture on a small pool of daemon threads, and
 * each result is posted back to the main looper. There onLoaded sizes the picture, puts it into
 * its drawable and sets the text again. Each loader is listed in BOUND under its TextView's
 * context, so clear(tag) can cancel every loader of that context.
 */
package common.text.rich;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.image.loader.ImageLoader;
import common.text.rich.callback.ImageGetterListener;
import common.text.rich.callback.LoadResult;
import common.text.rich.callback.OnContentLoadListener;

/**
 * Renders HTML into a TextView with Html.fromHtml; each picture shows the placeholder, is fetched
 * off the main thread, sized through the ImageGetterListener and fitted to the TextView's width.
 */
public class RichTextLoader {
    /**
     * Loaders keyed weakly by the context they were built with, which is the tag clear expects;
     * every access holds the map's lock because a WeakHashMap is not synchronized itself.
     */
    private static final Map<Object, List<RichTextLoader>> BOUND = new WeakHashMap<>();

    private final Options options;
    private final TextView textView;
    /**
     * Parallel lists: the picture at index i of images is drawn by the drawable at index i of
     * drawables, and that index is also the RichText's position.
     */
    private final List<RichText> images = new ArrayList<>();
    private final List<PictureDrawable> drawables = new ArrayList<>();
    /**
     * Built once by render; onLoaded sets this same Spanned again after each picture so the
     * TextView measures the image spans with their new bounds.
     */
    private Spanned text;
    /**
     * Touched only on the main thread inside onLoaded. done counts failures as well, so done
     * reaching images.size() marks the end of loading.
     */
    private int done, failed;
    /**
     * Written by clear, possibly on another thread, and read on the pool threads before each
     * fetch, hence volatile.
     */
    private volatile boolean cancelled;

    public static class Options {
        final String source;
        ContentType type = ContentType.html;
        /**
         * autoFix and singleLoad start true; the other flags start false.
         */
        boolean autoFix = true, autoPlay, showBorder, singleLoad = true, clickable, noImage;
        int borderColor;
        float borderSize, borderRadius;
        RichText.ImageScale scaleType = RichText.ImageScale.fit_center;
        ImageGetterListener imageGetterListener;
        OnContentLoadListener placeHolder, errorImage;
        ClickScope clickScope = ClickScope.all;

        Options(String source) {
            this.source = source;
        }

        public Options type(ContentType type) { this.type = type; return this; }
        /** Shrink pictures wider than the TextView to its width. */
        public Options autoFix(boolean autoFix) { this.autoFix = autoFix; return this; }
        /** Animated pictures show their first frame; kept for the callers' settings. */
        public Options autoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
        public Options showBorder(boolean showBorder) { this.showBorder = showBorder; return this; }
        public Options borderColor(int borderColor) { this.borderColor = borderColor; return this; }
        public Options borderSize(float borderSize) { this.borderSize = borderSize; return this; }
        public Options borderRadius(float borderRadius) { this.borderRadius = borderRadius; return this; }
        public Options scaleType(RichText.ImageScale scaleType) { this.scaleType = scaleType; return this; }
        public Options imageGetterListener(ImageGetterListener listener) { this.imageGetterListener = listener; return this; }
        /** Load the pictures one after another instead of side by side. */
        public Options singleLoad(boolean singleLoad) { this.singleLoad = singleLoad; return this; }
        public Options clickable(boolean clickable) { this.clickable = clickable; return this; }
        /** Show no pictures at all. */
        public Options noImage(boolean noImage) { this.noImage = noImage; return this; }
        public Options placeHolder(OnContentLoadListener placeHolder) { this.placeHolder = placeHolder; return this; }
        public Options errorImage(OnContentLoadListener errorImage) { this.errorImage = errorImage; return this; }
        public Options clickScope(ClickScope clickScope) { this.clickScope = clickScope; return this; }

        /**
         * Starts rendering at once, so call it on the main thread, because it sets the TextView's
         * text.
         */
        public RichTextLoader into(TextView textView) {
            RichTextLoader loader = new RichTextLoader(this, textView);
            loader.render();
            return loader;
        }
    }

    private RichTextLoader(Options options, TextView textView) {
        this.options = options;
        this.textView = textView;
        // Two loaders for TextViews of the same context share one list, so clear cancels both.
        synchronized (BOUND) {
            List<RichTextLoader> loaders = BOUND.get(textView.getContext());
            if (loaders == null) BOUND.put(textView.getContext(), loaders = new ArrayList<>());
            loaders.add(this);
        }
    }

    static void clear(Object tag) {
        List<RichTextLoader> loaders;
        synchronized (BOUND) {
            // Removing the list under the lock and cancelling outside it keeps the lock short. A
            // cancelled loader's onLoaded returns early, so its finish never runs.
            loaders = BOUND.remove(tag);
        }
        if (loaders == null) return;
        for (RichTextLoader loader : loaders) {
            loader.cancelled = true;
            if (loader.options.placeHolder != null) loader.options.placeHolder.recycle();
        }
    }

    private void render() {
        // The getter runs synchronously during parsing, in document order, so the pictures get
        // positions 0, 1, 2 and so on. A null source is parsed as empty text.
        text = Html.fromHtml(options.source == null ? "" : options.source, Html.FROM_HTML_MODE_LEGACY, source -> {
            PictureDrawable drawable = new PictureDrawable();
            // With noImage the span still needs a drawable; this one has nothing to draw and zero
            // bounds, so it takes no space.
            if (options.noImage) return drawable;
            RichText image = new RichText(source, images.size());
            images.add(image);
            drawables.add(drawable);
            if (options.imageGetterListener != null) options.imageGetterListener.onInit(image);
            // Width and height of 0 make show use the placeholder's intrinsic size, capped to the
            // available width.
            if (options.placeHolder != null) drawable.show(options.placeHolder.getPlaceholder(image, this, textView), 0, 0);
            return drawable;
        }, null);
        // Without LinkMovementMethod the link spans in the text would not react to taps.
        if (options.clickable) textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
        // With no pictures, the listeners hear a successful finish right away and no thread pool
        // is made.
        if (images.isEmpty()) {
            finish();
            return;
        }
        // singleLoad gives one thread, so pictures load one after another. Otherwise the pool has
        // min(count, 4) threads, for example 2 threads for 2 pictures and 4 for 10. Daemon threads
        // do not keep the process alive.
        ExecutorService executor = Executors.newFixedThreadPool(options.singleLoad ? 1 : Math.min(images.size(), 4), runnable -> {
            Thread thread = new Thread(runnable, "rich-text");
            thread.setDaemon(true);
            return thread;
        });
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < images.size(); i++) {
            RichText image = images.get(i);
            PictureDrawable drawable = drawables.get(i);
            if (options.imageGetterListener != null) options.imageGetterListener.onLoading(image);
            executor.execute(() -> {
                // A loader cancelled before its turn skips the fetch; the null it posts is then
                // ignored by onLoaded's cancelled check.
                Bitmap bitmap = cancelled ? null : ImageLoader.fetch(image.getSource());
                // Posting to the main looper keeps the drawable, the TextView and the counters on
                // one thread.
                main.post(() -> onLoaded(image, drawable, bitmap));
            });
        }
        // shutdown still runs every task already queued, then lets the threads end.
        executor.shutdown();
    }

    private void onLoaded(RichText image, PictureDrawable drawable, Bitmap bitmap) {
        if (cancelled) return;
        ImageGetterListener listener = options.imageGetterListener;
        // A failed picture shows the error drawable at its intrinsic size and still counts toward
        // done.
        if (bitmap == null) {
            failed++;
            if (options.errorImage != null) drawable.show(options.errorImage.getPlaceholder(image, this, textView), 0, 0);
            if (listener != null) listener.onFailure(image, new IOException("cannot load " + image.getSource()));
        } else {
            RichText.ImageSize size = new RichText.ImageSize(bitmap.getWidth(), bitmap.getHeight());
            // The listener may change size. For a 1000x500 bitmap it starts as 1000x500.
            if (listener != null) listener.onSizeReady(image, bitmap.getWidth(), bitmap.getHeight(), size);
            int available = availableWidth();
            // MATCH_PARENT takes the available width. A height of 0 or less, such as WRAP_CONTENT,
            // is derived from the bitmap's ratio. Example: MATCH_PARENT x WRAP_CONTENT in a 720 px
            // text gives 720 x 720*500/1000 = 360.
            int width = size.width == RichText.MATCH_PARENT ? available : size.width;
            int height = size.height <= 0 && bitmap.getWidth() > 0 ? width * bitmap.getHeight() / bitmap.getWidth() : size.height;
            // Shrinks pictures that are too wide and keeps their ratio. Example: 1000x500 in 720
            // px gives height 500*720/1000 = 360 and width 720.
            if (options.autoFix && width > available && width > 0) {
                height = height * available / width;
                width = available;
            }
            drawable.show(new BitmapDrawable(textView.getResources(), bitmap), width, height);
        }
        done++;
        // current counts failed pictures too. With three pictures where the first fails, the
        // second success reports current 2 of 3.
        if (bitmap != null && listener != null) listener.onImageReady(image, done, images.size());
        // Setting the same Spanned again makes the TextView lay out the span whose drawable bounds
        // just changed.
        textView.setText(text);
        if (done == images.size()) finish();
    }

    private void finish() {
        // Success only when no picture failed. When errorImage and placeHolder are the same
        // object, it hears the result once.
        LoadResult result = new LoadResult(failed == 0);
        if (options.placeHolder != null) options.placeHolder.onLoadFinished(result);
        if (options.errorImage != null && options.errorImage != options.placeHolder) options.errorImage.onLoadFinished(result);
    }

    private int availableWidth() {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before layout getWidth() is 0, so the screen width in pixels is used instead.
        return width > 0 ? width : textView.getResources().getDisplayMetrics().widthPixels;
    }

    /** The drawable an image span shows: the placeholder, then the picture, with the optional border. */
    private class PictureDrawable extends Drawable {
        private Drawable inner;

        /**
         * Sizes the drawable and the span together, because the image span takes its size from
         * this drawable's bounds. A width or height of 0 or less falls back to the intrinsic size,
         * with the width capped to the available width. A negative intrinsic size, meaning none,
         * becomes 0.
         */
        void show(Drawable drawable, int width, int height) {
            inner = drawable;
            if (drawable == null) return;
            if (width <= 0 || height <= 0) {
                width = Math.min(Math.max(drawable.getIntrinsicWidth(), 0), availableWidth());
                height = Math.max(drawable.getIntrinsicHeight(), 0);
            }
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
            // The border is stroked along the drawable's bounds, over the picture. Nothing is
            // drawn while no drawable is shown.
            if (options.showBorder && inner != null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(options.borderColor);
                paint.setStrokeWidth(options.borderSize);
                canvas.drawRoundRect(new RectF(getBounds()), options.borderRadius, options.borderRadius, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (inner != null) inner.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (inner != null) inner.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The content may be transparent, or empty before a picture arrives, so the drawable
            // is reported as translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
