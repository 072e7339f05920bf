/*
 * Base holder for sweet circle post rows. The constructor first lets the subclass inflate its own
 * media layout into the item's ViewStub. It then looks up the shared header, content, action and
 * comment views, and sets up the nested comment list with its own empty CommentAdapter. Subclasses
 * supply inflateStub plus their own media binding methods.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.base.ui.view.LikeView;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleComment;
import com.zenroro.club.sv.sweetcircle.adapter.CommentAdapter;
import com.zenroro.club.sv.sweetcircle.view.ExpandTextView;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;

public abstract class SweetCircleHolderBase extends RecyclerView.ViewHolder {

    public ImageView photo;
    public TextView name;
    public TextView level;
    public View recommend;
    public TextView status;
    public TextView time;
    public View follow;
    public ExpandTextView content;
    public ImageView love;
    public LikeView loveAnim;
    public TextView loveNum;
    public TextView viewNum;
    public View gift;
    public View msg;
    public View option;
    public View commentLayout;
    public RecyclerView commentList;
    public View commentMore;

    /**
     * Stored before inflateStub runs, so subclasses can read it there.
     */
    public int viewType;

    public SweetCircleHolderBase(View root, int viewType) {
        super(root);
        this.viewType = viewType;
        // inflateStub runs inside this constructor, before any subclass field initializer or
        // constructor body. A subclass field with an initializer would overwrite what inflateStub
        // set, and fields set in the subclass constructor are not yet available.
        ViewStub stub = root.findViewById(R.id.sweet_circle_list_item_viewstub);
        inflateStub(viewType, stub);
        //取出view
        photo = root.findViewById(R.id.sweet_circle_list_item_photo);
        name = root.findViewById(R.id.sweet_circle_list_item_name);
        level = root.findViewById(R.id.sweet_circle_list_item_level);
        recommend = root.findViewById(R.id.sweet_circle_list_item_recommend);
        status = root.findViewById(R.id.sweet_circle_list_item_status);
        time = root.findViewById(R.id.sweet_circle_list_item_time);
        follow = root.findViewById(R.id.sweet_circle_list_item_follow);
        content = root.findViewById(R.id.sweet_circle_list_item_content);
        love = root.findViewById(R.id.sweet_circle_list_item_love);
        loveAnim = root.findViewById(R.id.sweet_circle_list_item_love_anim);
        loveNum = root.findViewById(R.id.sweet_circle_list_item_love_num);
        viewNum = root.findViewById(R.id.sweet_circle_list_item_view_num);
        gift = root.findViewById(R.id.sweet_circle_list_item_gift);
        msg = root.findViewById(R.id.sweet_circle_list_item_msg);
        option = root.findViewById(R.id.sweet_circle_list_item_option);
        commentLayout = root.findViewById(R.id.sweet_circle_list_item_comment_layout);
        commentList = root.findViewById(R.id.sweet_circle_list_item_comment_list);
        // With nested scrolling off, the comment list moves with the outer list instead of
        // scrolling on its own. Fixed size tells RecyclerView that adapter changes do not change
        // the list's own size.
        commentList.setNestedScrollingEnabled(false);
        commentList.setHasFixedSize(true);
        // Each holder gets its own CommentAdapter over an empty list, which can be filled later
        // through updateData.
        CommentAdapter commentAdapter = new CommentAdapter(root.getContext(), new ArrayList<SweetCircleComment>());
        commentList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        commentList.setAdapter(commentAdapter);
        commentMore = root.findViewById(R.id.sweet_circle_list_item_comment_more);
    }

    /**
     * Must inflate the stub and assign the subclass's media views. The implementations in this
     * package throw IllegalArgumentException when the stub is null.
     */
    public abstract void inflateStub(int viewType, ViewStub stub);
}
