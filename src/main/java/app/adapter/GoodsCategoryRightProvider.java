package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.bean.ElemeGroupedItem;
import com.obvolia.hengqi.business.view.GoodsActivity;
import com.kunminx.linkage.bean.BaseGroupedItem;

import app.config.ApiConfig;

public class GoodsCategoryRightProvider implements d.n.a.b.b_2<ElemeGroupedItem.ItemInfo> {

    public Context context;

    @Override
    public void a(Context context) {
        this.context = context;
    }

    @Override
    public int a() {
        return R.id.secondary_header;
    }

    @Override
    public int b() {
        return R.layout.item_goods_right;
    }

    @Override
    public int c() {
        return R.layout.item_goods_header;
    }

    @Override
    public int d() {
        return 3;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public void a(d.n.a.a.c.c_2 holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {

    }

    @Override
    public void a(d.n.a.a.c.d_2 headerHolder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) headerHolder.getView(R.id.secondary_header)).setText(item.header);
    }

    @Override
    public void a(d.n.a.a.c.e_2 holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) holder.getView(R.id.right_text)).setText(item.info.getTitle());
        d.f.a.c_2.d(context)
                .a(ApiConfig.getInstance().imageBaseUrl + item.info.getImgUrl())
                .c(R.mipmap.ic_launcher)
                .a(R.mipmap.ic_launcher)
                .b()
                .a((ImageView) holder.getView(R.id.iv_category));
        holder.getView(R.id.item_goods).setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsActivity.class);
            intent.putExtra("CATEGORY_ID", item.info.getId());
            context.startActivity(intent);
        });
    }
}
