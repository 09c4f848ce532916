/*
 * Binds goods rows: a circle-cropped thumbnail, the name, tag views shown or hidden by the item's
 * flags, a purchase price split into integer and decimal parts, and a struck-through second price.
 * The row's price button reads the cached user JSON from preferences and opens VerifyNavigator
 * with arguments chosen by the user's isApprove value. When no user is cached, the click does
 * nothing.
 */
package app.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.GoodsBean;
import com.obvolia.hengqi.network.entity.UserEntity;
import com.google.gson.Gson;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;
import app.util.PrefsUtils;
import common.app.shop.business.navigation.VerifyNavigator;

import java.util.List;
import java.util.Locale;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsAdapter(int layoutResId, List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean item) {
        ImageLoader.from(mContext)
                .load(ApiConfig.getInstance().imageBaseUrl + item.getGoodsSamllImgUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .circleCrop()
                .into(helper.getView(R.id.riv_goods));
        // Locale.US keeps the decimal separator a dot, which the indexOf('.') split below depends
        // on; a price of 12.5 becomes "12.50".
        String money = String.format(Locale.US, "%.2f", item.getPurchasePrice());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // setGone shows each tag when its flag is true and sets it GONE otherwise.
        helper.setGone(R.id.tv_tag_self, item.isZiYing());
        helper.setGone(R.id.tv_tag_hot, item.isHot());
        helper.setGone(R.id.tv_tag_new, item.isNew());
        helper.setGone(R.id.tv_tag_free_shipping, item.isBaoYou());
        helper.setGone(R.id.tv_tag_once_piece_shipping, item.isYjdf());
        // Tracing "12.50": the integer view gets "12" and the decimal view gets ".50", with the
        // dot included.
        helper.setText(R.id.tv_goods_money, money.substring(0, money.indexOf('.')));
        helper.setText(R.id.tv_goods_money_dot, money.substring(money.indexOf('.')));
        helper.setText(R.id.tv_goods_salt_price, String.format("零售价：￥%.2f", item.getMarkerPrice()));
        ((TextView) helper.getView(R.id.tv_goods_salt_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item.
        helper.getView(R.id.tvGetPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userCache = PrefsUtils.getString("USER_INFO", "");
                if (!TextUtils.isEmpty(userCache)) {
                    Gson gson = new Gson();
                    // The cached string must parse to a UserBean, because the isApprove check
                    // below reads from it.
                    UserEntity.UserBean userBean = gson.fromJson(userCache, UserEntity.UserBean.class);
                    // 未认证
                    if (userBean.getIsApprove() == 0) {
                        VerifyNavigator.open(mContext, 1, true);
                    } else {
                        VerifyNavigator.open(mContext, 2, false);
                    }
                }
            }
        });
    }
}
