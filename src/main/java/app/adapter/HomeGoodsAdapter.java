/*
 * Binds one goods row: a round image loaded from the image base URL plus the item's small-image
 * path, the name, and the purchase price split into a whole part and a decimal part for two text
 * views. Tapping the get-price label reads the saved user info JSON and opens verification in one
 * of two modes, chosen by the approval flag.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.GoodsBean;
import com.obvolia.hengqi.network.entity.UserEntity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;
import common.app.shop.business.navigation.VerifyNavigator;
import app.util.PrefsUtils;

import java.util.List;
import java.util.Locale;

/**
 * 商品adapter
 */
public class HomeGoodsAdapter extends BaseListAdapter<GoodsBean> {

    public HomeGoodsAdapter(Context context, List<GoodsBean> goodsBeanList, int layoutResId) {
        super(context, goodsBeanList, layoutResId);
    }

    @Override
    public void bindItem(ViewHolder comViewHolder, GoodsBean goodsBean) {
        RoundedImageView riv_goods = comViewHolder.getView(R.id.riv_goods);
        // Plain concatenation, so the base URL and the stored path must already join with exactly
        // one slash between them.
        String url = ApiConfig.getInstance().imageBaseUrl + goodsBean.getGoodsSamllImgUrl();
        // load the goods image, ic_empty as fallback
        ImageLoader.from(context)
                .load(url)
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .circleCrop()
                .into(riv_goods);
        comViewHolder.setText(R.id.tv_goods_name, goodsBean.getGoodsName());
        // Locale.ROOT keeps '.' as the separator on any device locale, which the split below
        // relies on; 12.5 becomes "12.50", giving "12" and ".50".
        String format = String.format(Locale.ROOT, "%.2f", goodsBean.getPurchasePrice());
        String int_money = format.substring(0, format.indexOf('.'));
        String dot_money = format.substring(format.indexOf('.'));
        comViewHolder.setText(R.id.tv_goods_money, int_money);
        comViewHolder.setText(R.id.tv_goods_money_dot, dot_money);
        TextView tvGetPrice = comViewHolder.getView(R.id.tvGetPrice);
        tvGetPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing entry makes the tap do nothing.
                String userInfo = PrefsUtils.getString("USER_INFO", "");
                if (TextUtils.isEmpty(userInfo)) {
                    return;
                }

                UserEntity.UserBean userBean = new Gson().fromJson(userInfo, UserEntity.UserBean.class);

                // Only an approval flag of exactly 0 takes the first mode; every other value takes
                // the second.
                if (userBean.getIsApprove() == 0) {  //未认证
                    VerifyNavigator.open(context, 1, true);
                } else {
                    VerifyNavigator.open(context, 2, false);
                }
            }
        });
    }
}
