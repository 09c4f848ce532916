package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.MyMenusEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ApiConfig;
import d.g.a.a.a.a_2;
import d.g.a.a.a.b_2;

import java.util.List;

public class MyMenusAdapter extends a_2<MyMenusEntity.MyMenusBean, b_2> {

    public MyMenusAdapter(int layoutResId, List<MyMenusEntity.MyMenusBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public void a(b_2 helper, MyMenusEntity.MyMenusBean item) {
        helper.setText(R.id.tv_title, item.getToolTitle());
        String url = ApiConfig.getInstance().imageBaseUrl + item.getToolImage();
        RoundedImageView iv_icon = helper.getView(R.id.iv_icon);
        // load the menu image, ic_launcher as fallback
        ((d.f.a.i_2) ((d.f.a.i_2) ((d.f.a.i_2) d.f.a.c_2.d(w)
                .a(url)
                .c(R.mipmap.ic_launcher))
                .a(R.mipmap.ic_launcher))
                .b())
                .a(iv_icon);
    }
}
