/*
 * Maps each list item class to a layout resource, and each layout resource to a view holder, so
 * one layout id serves as both the RecyclerView view type and the resource to inflate.
 * RecyclerViewMainAdapter gets each item's type through this factory, inflates that id, and passes
 * the view back to onCreateViewHolder. A new row kind needs a branch in both type and
 * onCreateViewHolder with the same layout id, or the two methods stop agreeing.
 */
package com.zenroro.club.sv.bean.recyclerview;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.lrecyclerview.DiverViewHolder;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.recyclerview.diver.Diver;
import com.zenroro.club.sv.bean.recyclerview.live.NewLiveList;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendBanner;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendMyList;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendSkill;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendVideoShow;
import com.zenroro.club.sv.hall.holder.HallMasterViewHolder;
import com.zenroro.club.sv.hall.holder.RecommendListViewHolder;
import com.zenroro.club.sv.newlike.adapter2.BannerViewHolder;
import com.zenroro.club.sv.newlike.adapter2.RecommendItemViewHolder;
import com.zenroro.club.sv.newlike.adapter2.MyListViewHolder;
import com.zenroro.club.sv.newlike.adapter2.SkillViewHolder;
import com.zenroro.club.sv.newlike.adapter2.RecommendTopVideoViewHolder;
import com.zy.tianwo.chat.R;

public class ListTypeFactory {

    /**
     * Does nothing here; because it is public and non-final, a subclass may override it, and the
     * holders built with this factory can reach it.
     */
    public void clickItem(int position){
    }

    /**
     * instanceof also matches subclasses, so a subclass of any listed class gets that class's
     * layout, and the first branch that matches wins.
     */
    public int type(Visitable visitable) {
        if (visitable instanceof RecommendVideoShow) {
            return R.layout.new_like_top_boy_videoshow_layout;
        } else if (visitable instanceof RecommendMyList) {
            return R.layout.new_like_top_my_list_layout;
        } else if (visitable instanceof RecommendSkill) {
            return R.layout.new_like_top_skill_layout;
        } else if (visitable instanceof RecommendItem) {
            return R.layout.new_like_recommend_item_layout;
        } else if (visitable instanceof RecommendBanner) {
            return R.layout.new_like_top_banner_layout;
        } else if (visitable instanceof Diver) {
            return R.layout.lrecyclerview_diver_layout;
        } else if (visitable instanceof HallMasterData){
            return R.layout.hall_list_item_layout;
        } else if (visitable instanceof NewLiveList){
            return R.layout.live_hall_top_new_layout;
        }
        // Any other item yields 0, which has no case in onCreateViewHolder.
        return 0;
    }

    /**
     * viewType must be one of the ids returned by type; for any other value no case matches and
     * null is returned.
     */
    public BetterViewHolder onCreateViewHolder(View view, int viewType) {
        BetterViewHolder viewHolder = null;
        switch (viewType) {
            case R.layout.new_like_top_boy_videoshow_layout:
                viewHolder = new RecommendTopVideoViewHolder(view);
                break;
            case R.layout.new_like_top_my_list_layout:
                viewHolder = new MyListViewHolder(view);
                break;
            case R.layout.new_like_top_skill_layout:
                // Only the skill, recommend item and live list holders receive this factory; the
                // others are built from the view alone.
                viewHolder = new SkillViewHolder(view, this);
                break;
            case R.layout.new_like_recommend_item_layout:
                viewHolder = new RecommendItemViewHolder(view, this);
                break;
            case R.layout.new_like_top_banner_layout:
                viewHolder = new BannerViewHolder(view);
                break;
            case R.layout.lrecyclerview_diver_layout:
                viewHolder = new DiverViewHolder(view);
                break;
            case R.layout.hall_list_item_layout:
                viewHolder = new HallMasterViewHolder(view);
                break;
            case R.layout.live_hall_top_new_layout:
                viewHolder = new RecommendListViewHolder(view, this);
        }
        return viewHolder;
    }
}
