package common.text.rich;

/** One picture of a rich text: its source and position among the pictures. */
public class RichText {
    /** A size of MATCH_PARENT fills the TextView's width; WRAP_CONTENT keeps the picture's ratio. */
    public static final int MATCH_PARENT = Integer.MAX_VALUE;
    public static final int WRAP_CONTENT = Integer.MIN_VALUE;

    public enum ImageScale {
        fit_center
    }

    /** The size a picture is shown at, which the ImageGetterListener may change. */
    public static class ImageSize {
        int width;
        int height;

        ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final String source;
    private final int position;

    RichText(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }
}
