package common.text.rich;

/** Entry point of the rich text: from(html)...into(textView); clear(tag) when the screen closes. */
public class RichTextUtils {

    public static RichTextLoader.Options from(String source) {
        return new RichTextLoader.Options(source);
    }

    /** Stops the picture loads of the rich texts shown in the given context (tag). */
    public static void clear(Object tag) {
        RichTextLoader.clear(tag);
    }
}
