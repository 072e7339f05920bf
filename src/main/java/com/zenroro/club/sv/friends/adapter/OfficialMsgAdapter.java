/*
 * Binds official announcement messages to ListView rows showing a title, a month-day date, a
 * relative time, the content, an optional image and an optional link footer. The constructor
 * computes one image height for all rows from a 642×405 aspect ratio, and getView applies it
 * whenever a message has an image. Rows are recycled through an OfficialMsgViewHolder kept in the
 * view tag. The image and the link footer are shown or hidden on both branches of each bind so
 * that a recycled row doesn't keep the previous message's state.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.zy.tianwo.chat.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfficialMsgAdapter extends BaseAdapter {

    private List<MsgSystemOfficiResponse.MsgSystem> messages;
    private Context context;
    private int itemImageHeight;//图片展示高度

    // 官方公告图片比例：w=642,h=405
    private int designWidth = 642;
    private int designHeight = 405;

    public OfficialMsgAdapter(List<MsgSystemOfficiResponse.MsgSystem> messages,
                              Context context) {
        this.messages = messages;
        this.context = context;
        // Scales DefaultSizes.defaultMargin minus 15dp on each side by 405/642. For example, with
        // 1080 and 45 px per 15dp, (1080 − 90) × 405 / 642 = 400950 / 642, which truncates to 624.
        itemImageHeight = (int) ((DefaultSizes.defaultMargin - ScreenUtil.dip2px(15)*2) * designHeight / designWidth);
    }

    /**
     * Treats time as epoch milliseconds and formats it with a new SimpleDateFormat on each call,
     * using the default locale and time zone.
     */
    public String formatTime(long time, String format) {
        Date curDate = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(curDate);
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficialMsgViewHolder viewholder;
        View view;
        // Views are inflated and looked up only when there is no recycled row to reuse.
        if (convertView == null) {
            viewholder = new OfficialMsgViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.official_msg_item_layout, null);
            viewholder.image = (ImageView) view
                    .findViewById(R.id.official_msg_item_img);
            viewholder.title = (TextView) view
                    .findViewById(R.id.official_msg_item_title);
            viewholder.time = (TextView) view
                    .findViewById(R.id.official_msg_item_time);
            viewholder.content = (TextView) view
                    .findViewById(R.id.official_msg_item_content);
            viewholder.linkLayout = (RelativeLayout) view
                    .findViewById(R.id.official_msg_item_bottom);
            viewholder.timeTips = (TextView) view
                    .findViewById(R.id.official_msg_item_time_tips);
            viewholder.linkName = (TextView) view
                    .findViewById(R.id.official_msg_item_link_name);
            view.setTag(viewholder);
        } else {
            view = convertView;
            viewholder = (OfficialMsgViewHolder) view.getTag();
        }
        MsgSystemOfficiResponse.MsgSystem msg = messages.get(position);
        // Title and content are always written, so an empty value clears the recycled row's text.
        // The date is written only when non-empty.
        viewholder.title.setText(msg.getTitle());
        setTextIfNotEmpty(formatTime(msg.getTimeline(), "MM月dd日"), viewholder.time);
        viewholder.timeTips.setText(TimeUtil.getTimeShowString(msg.getTimeline(), false));
        viewholder.content.setText(msg.getContent());
        // With an image, the view is shown, loaded through CommonUtils.loadImage and given the
        // precomputed height; its layout params must be LinearLayout.LayoutParams or the cast
        // throws. Without an image the view is GONE, so a recycled row drops the earlier picture.
        if (!TextUtils.isEmpty(msg.getImage())) {
            viewholder.image.setVisibility(View.VISIBLE);
            CommonUtils.loadImage(context,
                    msg.getImage(), 0, viewholder.image);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewholder.image.getLayoutParams();
            params.height = itemImageHeight;
        } else {
            viewholder.image.setVisibility(View.GONE);
        }
        // The link footer is shown only when the message has a URL and is hidden otherwise, which
        // resets recycled rows.
        if (!TextUtils.isEmpty(msg.getUrl())) {
            viewholder.linkLayout.setVisibility(View.VISIBLE);
        } else {
            viewholder.linkLayout.setVisibility(View.GONE);
        }
        // The footer label uses the message's tips text and falls back to a fixed label, so it is
        // rewritten on every bind even when the footer is hidden.
        if(!TextUtils.isEmpty(msg.getTips())){
            viewholder.linkName.setText(msg.getTips());
        }else{
            viewholder.linkName.setText("查看详情");
        }
        return view;
    }

    /**
     * Leaves the view untouched on null or empty content, so it keeps whatever text it already
     * had.
     */
    private void setTextIfNotEmpty(String content,TextView toSetView){
        if(!TextUtils.isEmpty(content)) {
            toSetView.setText(content);
        }
    }

    class OfficialMsgViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        TextView timeTips;
        TextView content;
        TextView linkName;
        RelativeLayout linkLayout;
    }
}
