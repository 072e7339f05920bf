/*
 * Binds a recommended top-video item. A RecommendVideoShow supplies an image url and a count
 * label. The holder loads the image into its ImageView through CommonUtils and writes the label
 * into its TextView, and it remembers the last loaded url across rebinds.
 */
package com.zenroro.club.sv.newlike.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendVideoShow;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

public class RecommendTopVideoViewHolder extends BetterViewHolder {
    private ImageView topVideoAnimation;
    private TextView numText;
    /**
     * Starts empty, so the first non-empty url always loads. A later bind with an empty url keeps
     * both the old image and this value.
     */
    private String currentImgUrl = "";
    public RecommendTopVideoViewHolder(View itemView) {
        super(itemView, null);
        topVideoAnimation = itemView.findViewById(R.id.new_like_top_video_animation);
        numText = itemView.findViewById(R.id.new_like_top_video_num);
    }

    @Override
    public void bindItem(Visitable visitable, int position) {
        // Casts without a check, so any other Visitable throws ClassCastException.
        RecommendVideoShow recommendVideoShow = (RecommendVideoShow) visitable;
        // only reload the image when its url changed
        if(!TextUtils.isEmpty(recommendVideoShow.getImg())  && !recommendVideoShow.getImg().equals(currentImgUrl)){
            currentImgUrl = recommendVideoShow.getImg();
            CommonUtils.loadImageWithCacheKey(topVideoAnimation.getContext(),recommendVideoShow.getImg(),0,topVideoAnimation);
        }

        // An empty count clears the label, so a rebound holder does not show an
        // earlier count.
        if(!TextUtils.isEmpty(recommendVideoShow.getNumText())){
            numText.setText(String.valueOf(recommendVideoShow.getNumText()));
        } else {
            numText.setText("");
        }
    }
}
