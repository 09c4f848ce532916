package common.text.rich;

/** How the source text is written. */
public enum ContentType {
    html
}
