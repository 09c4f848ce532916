/*
 * Supports the list-adapter pattern of recycling row views. get either inflates a new layout and
 * stores this holder in the view's tag, or recovers the holder from a recycled view's tag and
 * updates its position. getView caches each looked-up child in a SparseArray keyed by id, so
 * repeated binds skip findViewById. setText builds on getView and returns the holder for chaining.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    public SparseArray<View> views;

    public int position;

    public View convertView;

    public ViewHolder(Context context, ViewGroup parent,
                      int layoutId, int position) {
        views = new SparseArray<>();
        this.position = position;
        // Passing false for attachToRoot means the parent only supplies layout params; the list
        // itself adds the returned view.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag links the view back to this holder, which is how get recovers it when the view
        // is recycled.
        convertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(View convertView, Context context,
                                 ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // Assumes any non-null convertView was produced by this class with the same layoutId;
            // a view carrying another kind of tag makes this cast fail.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id returns null and null is stored, so the lookup repeats on the next call
            // and callers receive null.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong target type only surfaces as a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    /**
     * 设置TextView的值
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 获取当前的布局
     */
    public View getConvertView() {
        return convertView;
    }
}
