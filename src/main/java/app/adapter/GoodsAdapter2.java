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
import app.client.core.module.navigation.VerifyNavigator;
import app.util.PrefsUtils;

import java.util.List;
import java.util.Locale;

/**
 * 商品adapter
 */
public class GoodsAdapter2 extends BaseListAdapter<GoodsBean> {

    public GoodsAdapter2(Context context, List<GoodsBean> goodsBeanList, int layoutResId) {
        super(context, goodsBeanList, layoutResId);
    }

    @Override
    public void convert(ViewHolder comViewHolder, GoodsBean goodsBean) {
        RoundedImageView riv_goods = (RoundedImageView) comViewHolder.getView(R.id.riv_goods);
        String url = ApiConfig.getInstance().imageBaseUrl + goodsBean.getGoodsSamllImgUrl();
        // load the goods image, ic_empty as fallback
        ((d.f.a.i_2) ((d.f.a.i_2) ((d.f.a.i_2) d.f.a.c_2.d(context)
                .a(url)
                .c(R.mipmap.ic_empty))
                .a(R.mipmap.ic_empty))
                .b())
                .a(riv_goods);
        comViewHolder.setText2(R.id.tv_goods_name, goodsBean.getGoodsName());
        String format = String.format(Locale.ROOT, "%.2f", goodsBean.getPurchasePrice());
        String int_money = format.substring(0, format.indexOf('.'));
        String dot_money = format.substring(format.indexOf('.'));
        comViewHolder.setText2(R.id.tv_goods_money, int_money);
        comViewHolder.setText2(R.id.tv_goods_money_dot, dot_money);
        TextView tvGetPrice = (TextView) comViewHolder.getView(R.id.tvGetPrice);
        tvGetPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userInfo = PrefsUtils.getString2("USER_INFO", "");
                if (TextUtils.isEmpty(userInfo)) {
                    return;
                }

                UserEntity.UserBean userBean = new Gson().fromJson(userInfo, UserEntity.UserBean.class);

                if (userBean.getIsApprove() == 0) {  //未认证
                    VerifyNavigator.navigate(context, 1, true);
                } else {
                    VerifyNavigator.navigate(context, 2, false);
                }
            }
        });
    }
}
