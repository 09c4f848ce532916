package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.ToolsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ApiConfig;
import d.g.a.a.a.a_2;
import d.g.a.a.a.b_2;

import java.util.List;

public class ToolsAdapter extends a_2<ToolsEntity.ToolsBean, b_2> {

    public ToolsAdapter(int layoutResId, List<ToolsEntity.ToolsBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public void a(b_2 helper, ToolsEntity.ToolsBean item) {
        String url = ApiConfig.getInstance().imageBaseUrl + item.ToolImage;
        RoundedImageView riv_tools = helper.getView(R.id.riv_tools);
        // load the tool image, ic_empty as fallback
        ((d.f.a.i_2) ((d.f.a.i_2) ((d.f.a.i_2) d.f.a.c_2.d(w)
                .a(url)
                .c(R.mipmap.ic_empty))
                .a(R.mipmap.ic_empty))
                .b())
                .a(riv_tools);
    }
}
