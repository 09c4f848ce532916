// Stand-in for butterknife.ButterKnife (ButterKnife runtime): binds views by a <Target>_ViewBinding class where one exists, by the annotations otherwise.
package butterknife;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /**
     * Walks the target's classes from its own upwards: the first that has a _ViewBinding binds its own and its
     * superclasses' views; each class below it gets its @BindView fields and @OnClick / @OnLongClick methods bound by
     * reflection.
     */
    public static Unbinder bind(Object target, View source) {
        List<Unbinder> parts = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && !isFramework(c.getName()); c = c.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                // A class without a _ViewBinding is bound here by reflection over its annotations;
                // the ButterKnife runtime skips such a class and uses the nearest binding above
                // it, or returns Unbinder.EMPTY when there is none.
                parts.add(bindDeclared(c, target, source));
                continue;
            }
            try {
                parts.add((Unbinder) binding.getConstructor(c, View.class).newInstance(target, source));
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot make " + binding.getName() + " for " + c.getName(), e);
            }
            break;
        }
        return () -> {
            for (Unbinder part : parts) {
                part.unbind();
            }
        };
    }

    static boolean isFramework(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    static Unbinder bindDeclared(Class<?> c, Object target, View source) {
        List<Field> fields = new ArrayList<>();
        List<View> clicked = new ArrayList<>();
        List<View> longClicked = new ArrayList<>();
        try {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind != null) {
                    String who = "field '" + field.getName() + "'";
                    field.setAccessible(true);
                    field.set(target, Utils.findRequiredViewAsType(source, bind.value(), who, field.getType()));
                    fields.add(field);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        for (Method method : c.getDeclaredMethods()) {
            String who = "method '" + method.getName() + "'";
            method.setAccessible(true);
            OnClick click = method.getAnnotation(OnClick.class);
            for (int id : click == null ? new int[0] : click.value()) {
                View view = Utils.findRequiredView(source, id, who);
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        call(method, target, v, id, who);
                    }
                });
                clicked.add(view);
            }
            OnLongClick longClick = method.getAnnotation(OnLongClick.class);
            for (int id : longClick == null ? new int[0] : longClick.value()) {
                View view = Utils.findRequiredView(source, id, who);
                view.setOnLongClickListener(v -> Boolean.TRUE.equals(call(method, target, v, id, who)));
                longClicked.add(view);
            }
        }
        // Calling unbind again clears the reflected fields and listeners once more; generated
        // bindings throw IllegalStateException on a second unbind.
        return () -> {
            try {
                for (Field field : fields) {
                    field.set(target, null);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            for (View view : clicked) {
                view.setOnClickListener(null);
            }
            for (View view : longClicked) {
                view.setOnLongClickListener(null);
            }
        };
    }

    static Object call(Method method, Object target, View view, int id, String who) {
        try {
            return method.getParameterCount() == 0 ? method.invoke(target)
                    : method.invoke(target, Utils.castView(view, id, who, method.getParameterTypes()[0]));
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException(cause);
    }
}
