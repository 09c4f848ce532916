/*
 * Binds notice rows with date, title and memo text, and colours the title and content by the
 * notice status.
 */
package app.adapter;

import android.graphics.Color;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.NoticeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 系统通知
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeEntity.NoticeListEntity, BaseViewHolder> {

    public NoticeAdapter(int layoutResId, List<NoticeEntity.NoticeListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeEntity.NoticeListEntity item) {
        helper.setText(R.id.tvDate, item.getCreateDate());
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getMemo());
        // Status 0 gets two distinct dark text colours, and any other status, such as 1 or -1,
        // greys both fields to the same light colour. Colours are set on every bind, so a recycled
        // row never keeps the previous item's colours.
        if (item.getStatus() == 0) {
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#474747"));
            helper.setTextColor(R.id.tvContent, Color.parseColor("#909090"));
        } else {
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#DDDDDD"));
            helper.setTextColor(R.id.tvContent, Color.parseColor("#DDDDDD"));
        }
    }
}
