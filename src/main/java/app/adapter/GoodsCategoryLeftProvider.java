package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvolia.hengqi.R;

import d.n.a.b.a_2;

public class GoodsCategoryLeftProvider implements a_2 {

    public Context context;

    @Override
    public void a(Context context) {
        this.context = context;
    }

    @Override
    public int a() {
        return R.id.item;
    }

    @Override
    public int b() {
        return R.layout.item_goods_left;
    }

    @Override
    public int c() {
        return R.id.left_text;
    }

    @Override
    public void a(d.n.a.a.c.b_2 holder, boolean isSelected, String item) {
        ((TextView) holder.c).setText(item);
        ((LinearLayout) holder.getView(R.id.item)).setBackgroundColor(
                context.getResources().getColor(isSelected ? R.color.white : R.color.colorWindowBg));
        holder.getView(R.id.indicator).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void a(d.n.a.a.c.b_2 holder, View v, String item) {

    }
}
