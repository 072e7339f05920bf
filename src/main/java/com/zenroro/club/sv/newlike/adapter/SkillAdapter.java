/*
 * Binds a list of skill chips to a RecyclerView, highlighting the chip whose sid matches
 * selectedSid and showing a search icon on the sid -1 chip. Taps go through onSkillClicked: the -1
 * chip opens SearchUserBySkillActivity, and other chips notify the SkillSelectListener and,
 * outside girlNameMode, become the selected chip. Chips with sid 100 are bound through
 * bindPermissionClick, which works with SkillPermissionCallback to hold the tap until location
 * permission is granted.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.newlike.activity.SearchUserBySkillActivity;
import com.zenroro.club.sv.session.SessionState;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.yanzhenjie.permission.AndPermission;
import com.zy.tianwo.chat.R;

import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder>
{
    private Context context;

    private List<Skill> skills;

    private LayoutInflater inflater;

    /**
     * Starts at 0; setSelectedSid never stores -1, so the search chip is never highlighted.
     */
    private int selectedSid;

    private SkillSelectListener listener;

    /**
     * When true, labels may use girl_name and taps do not move the selection.
     */
    private boolean girlNameMode;

    public SkillAdapter(Context context, SkillSelectListener listener)
    {
        this(context, listener, false);
    }

    /**
     * Setting the listener replaces any earlier one, including a permission listener left by a
     * recycled holder.
     */
    private void bindClick(View view, Skill skill) {
        view.setOnClickListener(clickedView -> onSkillClicked(skill));
    }

    @Override
    public int getItemCount()
    {
        if (skills == null)
        {
            return 0;
        }

        return skills.size();
    }

    public SkillAdapter(Context context, SkillSelectListener listener, boolean girlNameMode)
    {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);

        this.girlNameMode = girlNameMode;
    }

    /**
     * Only swaps the list reference; nothing is notified here.
     */
    public void setSkills(List<Skill> skills)
    {
        this.skills = skills;
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = inflater.inflate(R.layout.new_like_top_skill_item_layout, viewGroup, false);
        SkillViewHolder viewHolder = new SkillViewHolder(view);
        viewHolder.itemLayout = view.findViewById(R.id.new_like_top_skill_item_layout);
        viewHolder.searchIcon = (ImageView) view.findViewById(R.id.new_like_top_skill_item_search);
        viewHolder.nameView = (TextView) view.findViewById(R.id.new_like_top_skill_item_text);

        return viewHolder;
    }

    /**
     * Ignores -1; any other sid is stored and the whole list rebinds, so the old and new chips
     * both repaint.
     */
    public void setSelectedSid(int sid)
    {
        if (sid != -1)
        {
            selectedSid = sid;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(SkillViewHolder viewHolder, int i)
    {
        try
        {
            final Skill skill = skills.get(i);
            if (skill.getSid() == -1)
            {
                viewHolder.searchIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.searchIcon.setVisibility(View.GONE);
            }

            // skill 100 needs the location permission before it can be opened
            boolean requirePermission = false;
            if (skill.getSid() != -1)
            {
                if (skill.getSid() == 100)
                {
                    requirePermission = true;
                }
            }

            // Each bind sets the tap listener again, so a recycled holder that last showed the
            // sid-100 chip drops its permission listener.
            if (requirePermission) {
                bindPermissionClick(viewHolder.itemLayout, skill);
            } else {
                bindClick(viewHolder.itemLayout, skill);
            }

            // The girl_name label is used only when girlNameMode is on and SessionState's score is
            // 2; otherwise name is shown.
            if (girlNameMode && SessionState.getInstance().getScore() == 2)
            {
                viewHolder.nameView.setText(skill.getGirl_name());
            }
            else
            {
                viewHolder.nameView.setText(skill.getName());
            }

            // Both branches set background and text colour because holders are recycled between
            // selected and unselected chips.
            if (skill.getSid() == selectedSid)
            {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_ff346f);
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            }
            else
            {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_dddddd);
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.gray_99));
            }

            // A new LinearLayout params object is built each time, with 10dp on both sides.
            // Positions 0 to 3 get no top margin and positions from 4 on get an 11dp top margin,
            // so position 5 gets (10,11,10,0) in dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i >= 4)
            {
                params.setMargins(ScreenUtil.dip2px(10), ScreenUtil.dip2px(11), ScreenUtil.dip2px(10), 0);
            }
            else
            {
                params.setMargins(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);
            }

            viewHolder.itemView.setLayoutParams(params);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * When AndPermission.hasPermissions returns true for both location permissions, the skill opens. Otherwise the
     * listener is swapped for one that requests the permissions, and performClick fires it at
     * once. On success, SkillPermissionCallback puts this listener back. Without success the
     * swapped listener stays, so later taps request again.
     */
    final void bindPermissionClick(View view, Skill skill) {
        view.setOnClickListener(clickedView -> {
            boolean permissionGranted = AndPermission.hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
            if (permissionGranted) {
                onSkillClicked(skill);
            } else {
                view.setOnClickListener(unused -> {
                    AndPermissionCheck.requestPermission(new SkillPermissionCallback(this, view, skill),context,
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION");
                });
                view.performClick();
            }
        });
    }

    /**
     * The sid -1 chip only opens the skill search screen and never reaches the listener or the
     * selection.
     */
    private void onSkillClicked(Skill skill) {
        if (skill.getSid() == -1) {
            Intent intent = new Intent(context, SearchUserBySkillActivity.class);
            context.startActivity(intent);
        } else {
            if (listener != null) {
                listener.onSkillSelected(skill);
            }

            // In girlNameMode the listener is still told, but the highlighted chip stays where it
            // was.
            if (!girlNameMode) {
                setSelectedSid(skill.getSid());
            }
        }
    }
    /**
     * The listener may be null; taps then only change the selection.
     */
    public interface SkillSelectListener
    {
        void onSkillSelected(Skill skill);
    }

    public static class SkillViewHolder extends RecyclerView.ViewHolder
    {
        View itemLayout;

        ImageView searchIcon;

        TextView nameView;

        public SkillViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
