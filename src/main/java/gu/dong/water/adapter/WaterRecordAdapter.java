/*
 * Binds each water record to Android's built-in two-line list item, with the amount as text1 and
 * its clock time as text2.
 */
package gu.dong.water.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gu.dong.water.entity.WaterModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Each record's amount over its time of day. */
public class WaterRecordAdapter extends BaseQuickAdapter<WaterModel, BaseViewHolder> {

    public WaterRecordAdapter(List<WaterModel> data) {
        super(android.R.layout.simple_list_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WaterModel item) {
        // The time is formatted as 24-hour HH:mm in the default zone and the date is dropped, so a
        // 1500 ml record at 14:05 shows "1500ml" over "14:05".
        holder.setText(android.R.id.text1, item.getAmount() + "ml")
                .setText(android.R.id.text2, new SimpleDateFormat("HH:mm").format(new Date(item.getTime())));
    }
}
