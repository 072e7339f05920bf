/*
 * Binds official system messages into rows of im_fans_list_item_layout for a ListView. getView
 * recycles rows through SystemMessageViewHolder. Each row shows the sender's circular avatar (with
 * a default face), nickname, sex and level badges, the message time formatted by TimeUtil, and the
 * message text. Each row gets a MsgSystemClickListener that opens the sender's profile, which
 * reads the package-private context.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {

    /**
     * Held by reference; a null list gives zero rows.
     */
    private List<MsgSystemOfficiResponse.MsgSystem> list;
    /**
     * Package-private so MsgSystemClickListener can start activities from it.
     */
    Context context;

    public SystemMessageAdapter(Context context, List<MsgSystemOfficiResponse.MsgSystem> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageViewHolder viewHolder = null;
        View view = null;
        // A row is inflated only when the ListView offers none to reuse, and its holder is kept in
        // the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.im_fans_list_item_layout, null);
            viewHolder = new SystemMessageViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (SystemMessageViewHolder) view.getTag();
        }
        MsgSystemOfficiResponse.MsgSystem message = list.get(position);

        CommonUtils.loadCircleImage(context, message.getAppface(),
                R.drawable.default_newblogfaceico, viewHolder.avatar);
        viewHolder.nickname.setText(message.getNickname());
        CommonUtils.setSexBadge(viewHolder.age, message.getSex(), message.getAge());

        CommonUtils.setLevelBadge(viewHolder.level, message.getSex(), message.getLevel());

        // The time text is recomputed on every bind from getTimeline(), passing false as
        // TimeUtil's second flag.
        CharSequence time = TimeUtil.getTimeShowString(message
                .getTimeline(), false);
        viewHolder.followTime.setText(time);
        // The message content goes into the view held as sign.
        viewHolder.sign.setText(message.getContent());

        // The whole row is the click target. A new listener per bind captures this row's message,
        // so recycled rows open the right profile.
        view.setOnClickListener(new MsgSystemClickListener(this, message));

        return view;
    }

    class SystemMessageViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView age;
        TextView level;
        TextView followTime;
        TextView sign;

        public SystemMessageViewHolder(View view) {
            avatar = (ImageView) view
                    .findViewById(R.id.im_fans_list_item_portrait);
            nickname = (TextView) view
                    .findViewById(R.id.im_fans_list_item_nickname);
            age = (TextView) view
                    .findViewById(R.id.im_fans_list_item_age);
            level = (TextView) view
                    .findViewById(R.id.im_fans_list_item_level);
            followTime = (TextView) view
                    .findViewById(R.id.im_fans_list_item_follow_time);
            sign = (TextView) view
                    .findViewById(R.id.im_fans_list_item_sign);
        }

    }
}
