package common.text.rich;

/** Which parts of the rendered text answer taps when clickable is set. */
public enum ClickScope {
    all
}
