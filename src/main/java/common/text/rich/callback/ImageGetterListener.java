package common.text.rich.callback;

import common.text.rich.RichText;

/** Follows each picture of a rich text while it loads. */
public interface ImageGetterListener {
    void onInit(RichText richText);

    void onLoading(RichText richText);

    /** The picture's own size is known; result says the size to show it at. */
    void onSizeReady(RichText richText, int imageWidth, int imageHeight, RichText.ImageSize result);

    void onImageReady(RichText richText, int current, int total);

    void onFailure(RichText richText, Exception exception);
}
