// Stand-in for butterknife.internal.Utils (ButterKnife runtime): view look-ups for the *_ViewBinding classes.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            // ButterKnife words this error differently and adds a hint about @Nullable or
            // @Optional; only the exception type is the same.
            throw new IllegalStateException("No view " + name(source, id) + " (" + id + ") in the layout for " + who);
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + name(view, id) + " (" + id + ") for " + who + " is a "
                    + view.getClass().getName() + ", not a " + cls.getName(), e);
        }
    }

    static String name(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
