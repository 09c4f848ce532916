/*
 * Binds keyword rows for a BaseQuickAdapter list. convert marks each literal, case-sensitive
 * occurrence of the stored keyword in the entry name with a coloured font tag and renders it
 * through Html.fromHtml. It then registers the copy button as a child click for the adapter's
 * listener and rebuilds a strip of fire icons sized by the entry's num. setKeyword only changes
 * the field, so rows already bound keep their old highlighting until they are bound again.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.KeywordsEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import common.android.tools.util.SizeUtils;

import java.util.List;

public class KeywordAdapter extends BaseQuickAdapter<KeywordsEntity.KeywordsListBean.KeywordsBean, BaseViewHolder> {

    public String keyword;

    public KeywordAdapter(int layoutResId, List<KeywordsEntity.KeywordsListBean.KeywordsBean> dataList) {
        super(layoutResId, dataList);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder helper, KeywordsEntity.KeywordsListBean.KeywordsBean item) {
        String name = item.getName();
        // An empty or null keyword leaves the name untouched; otherwise each match is wrapped, so
        // keyword "ab" in "abcab" yields two highlighted spans.
        if (!TextUtils.isEmpty(keyword))
            name = name.replace(keyword, "<font color='#ff3366'>" + keyword + "</font>");
        TextView tvKeyword = helper.getView(R.id.tv_keyword);
        tvKeyword.setText(Html.fromHtml(name));

        helper.addOnClickListener(R.id.tv_btn_copy);
        LinearLayout llHot = helper.getView(R.id.ll_hot);
        // Recycled rows still hold the previous item's icons, so clearing first keeps the icon
        // count equal to num: num 3 gives three icons, and zero or a negative num gives none.
        llHot.removeAllViews();
        // one fire icon per heat point
        for (int i = 0; i < item.getNum(); i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each icon gets a 5dp start margin, converted to pixels, so the icons are spaced
            // apart.
            layoutParams.setMarginStart(SizeUtils.dp2px(5f));
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.mipmap.ic_fire);
            llHot.addView(imageView);
        }
    }
}
