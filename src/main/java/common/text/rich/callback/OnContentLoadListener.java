package common.text.rich.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import common.text.rich.RichText;
import common.text.rich.RichTextLoader;

/** Gives the drawable shown for a picture that is loading (or failed), and hears when all are done. */
public interface OnContentLoadListener {
    Drawable getPlaceholder(RichText richText, RichTextLoader loader, TextView textView);

    void onLoadFinished(LoadResult result);

    void recycle();
}
