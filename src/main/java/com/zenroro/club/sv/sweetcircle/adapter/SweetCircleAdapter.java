/*
 * Renders a mixed feed in a RecyclerView: an empty placeholder, a like-summary row, comment rows
 * and posts showing a single image or video, or several images. getItemViewType maps each item's
 * class, and for posts its type string and image count, to an int code. onCreateViewHolder
 * inflates a layout for that code, and onBindViewHolder fills the views and wires click handlers,
 * with different handlers for the signed-in user's own posts than for other users' posts. Handlers
 * reach private helpers that either start activities through the weakly held Activity or post to
 * server endpoints through HttpClientManager, passing callback objects that keep a reference to
 * this adapter. The items list is the caller's own list, not a copy, and it is changed in place
 * (row removal, addComment) before the matching notify call.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import richtext.span.builder.SpanBuilder;
import richtext.span.builder.listener.SpanClickListener;
import richtext.span.builder.unit.ClickableUnit;
import richtext.span.builder.unit.TextUnit;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleComment;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleEmpty;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleLove;
import com.zenroro.club.sv.sweetcircle.DynamicActionListener;
import com.zenroro.club.sv.sweetcircle.SweetCircleItem;
import com.zenroro.club.sv.sweetcircle.adapter.holder.CommentItemViewHolder;
import com.zenroro.club.sv.sweetcircle.adapter.holder.EmptyViewHolder;
import com.zenroro.club.sv.sweetcircle.adapter.holder.ImageGridViewHolder;
import com.zenroro.club.sv.sweetcircle.adapter.holder.LoveViewHolder;
import com.zenroro.club.sv.sweetcircle.adapter.holder.MultiImageViewHolder;
import com.zenroro.club.sv.sweetcircle.adapter.holder.NineImageViewHolder;
import com.zenroro.club.sv.sweetcircle.adapter.holder.SingleImageViewHolder;
import com.zenroro.club.sv.sweetcircle.adapter.holder.SweetCircleHolderBase;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.ReportActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleCommentActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleMsgActivity;
import com.zenroro.club.sv.sweetcircle.view.SweetCircleOptionsDialog;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.TextLinkifier;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;
import com.netease.nim.uikit.popuwindow.GiftDialog;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SweetCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed directly by adapter position; may be null, which getItemCount reports as zero rows.
     */
    List<SweetCircleItem> items;
    /**
     * Held weakly so the adapter does not keep the Activity reachable; every navigation helper
     * reads it with get() when the click happens.
     */
    WeakReference<Activity> activityRef;
    /**
     * Handed to the single-image and nine-image holders when their media is bound.
     */
    private DynamicActionListener callback;

    public SweetCircleAdapter(Activity activity, List<SweetCircleItem> items, DynamicActionListener callback)
    {
        this.activityRef = new WeakReference<>(activity);
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sweet_circle_list_item_empty, viewGroup, false);
            viewHolder = new EmptyViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sweet_circle_list_item_love, viewGroup, false);
            viewHolder = new LoveViewHolder(itemView);
        } else if (viewType == 4) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sweet_circle_comment_item, viewGroup, false);
            viewHolder = new CommentItemViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sweet_circle_list_item, viewGroup, false);
            if (viewType == 2) {
                viewHolder = new SingleImageViewHolder(itemView, viewType);
            } else if (viewType == 3) {
                viewHolder = new NineImageViewHolder(itemView, viewType);
            } else {
                viewHolder = new MultiImageViewHolder(itemView, viewType);
            }
        }
        return viewHolder;
    }


    /**
     * Grows the view from zero to full size on both axes over 700 ms with ease-in-out timing; used
     * as tap feedback when liking a post.
     */
    private void playScaleAnimation(View view) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[] { pvhX, pvhY });
        animator.setDuration(700L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public int getItemCount() {
        if (items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        SweetCircleItem item = items.get(position);
        if (item instanceof SweetCircleEmpty) {
            return 0;
        } else if (item instanceof SweetCircleLove) {
            return 1;
        } else if (item instanceof SweetCircleDynamic) {
            SweetCircleDynamic dyamic = (SweetCircleDynamic) item;
            if (dyamic.getType() != null) {
                if (dyamic.getType().equals("pic")) {
                    if (dyamic.getImgs() != null && dyamic.getImgs().size() == 1) {
                        return 2;
                    } else {
                        return 3;
                    }
                } else if (dyamic.getType().equals("video")) {
                    return 2;
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The type is recomputed from the current item, not from the holder, so the branch follows
        // the data at this position.
        int type = getItemViewType(position);
        if (type == 0) {
            // An empty listener still makes the row clickable, so taps on the placeholder are
            // consumed and do nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (type == 1) {
            LoveViewHolder loveViewHolder = (LoveViewHolder) viewHolder;
            SweetCircleLove love = (SweetCircleLove) items.get(position);
            CommonUtils.loadCircleImage(ChatManager.getAppContext(), love.getAppface(), R.drawable.default_newblogfaceico, loveViewHolder.photo);
            // Count followed by a fixed suffix, e.g. 3 becomes "3条点赞信息".
            loveViewHolder.content.setText(love.getNum() + "条点赞信息");
            loveViewHolder.itemView.setOnClickListener((view) -> {
                // Checked at click time rather than by the bound position, so the row is removed
                // only if the summary is still first in the list.
                if (items.size() > 0 && items.get(0) instanceof SweetCircleLove) {
                    items.remove(0);
                    notifyItemRemoved(0);
                }
                Intent intent = new Intent(activityRef.get(), SweetCircleMsgActivity.class);
                activityRef.get().startActivity(intent);
            });
        } else if (type == 4) {
            final CommentItemViewHolder vHolder = (CommentItemViewHolder)viewHolder;
            SweetCircleComment comment = (SweetCircleComment) items.get(position);
            String message;
            int msgColor;
            // Gift comments read like "送你“Rose”X2" for gift name Rose and count 2, shown in an
            // opaque pink, and the gift image is loaded from a URL built from the numeric gift id.
            if (comment.getType() != null && comment.getType().equals("gift")) {
                message = "送你“" + comment.getGiftname() + "”X" + comment.getGiftnum();
                msgColor = 0xFFFF3473;
                vHolder.image.setVisibility(View.VISIBLE);
                AbstractDraweeControllerBuilder art = Fresco.newDraweeControllerBuilder();
                // Animated gift images start playing as soon as they load.
                art.setAutoPlayAnimations(true);
                AbstractDraweeControllerBuilder art2 = ((PipelineDraweeControllerBuilder) art).setUri(DomainConfig.buildGiftImageUrl(Integer.valueOf(comment.getGiftid()).intValue()));
                // Passing the view's current controller lets Fresco reuse it when a recycled row
                // is rebound.
                art2.setOldController(vHolder.image.getController());
                AbstractDraweeController ctrl2 = ((PipelineDraweeControllerBuilder) art2).build();
                vHolder.image.setController(ctrl2);
            } else {
                // Plain comments use their text in grey and hide the image, so a recycled gift row
                // loses its icon.
                message = comment.getContent();
                msgColor = 0xFF999999;
                vHolder.image.setVisibility(View.GONE);
            }
            SpanBuilder span = new SpanBuilder();
            // The "name:  " prefix and the message are separate units with different colours, but
            // both route taps to the shared spanClickListener.
            TextUnit span2 = new TextUnit(comment.getUname() + ":  ", 0xFF333333);
            span2.setClickableUnit(new ClickableUnit(vHolder.content, spanClickListener, false));
            span.append(span2);
            span2 = new TextUnit(message, msgColor);
            span2.setClickableUnit(new ClickableUnit(vHolder.content, spanClickListener, false));
            span.append(span2);
            // Both clickable units point at this view, so these tags carry the commenter's uid and
            // nickname for whatever handles the tap.
            vHolder.content.setTag(R.id.room_msg_tag_uid, comment.getUid());
            vHolder.content.setTag(R.id.room_msg_tag_nickname, comment.getUname());
            vHolder.content.setText(span.build());
        } else {
            // Post rows: every holder that reaches here is one of the post-layout holders created
            // for codes 2, 3 or other.
            SweetCircleHolderBase base = (SweetCircleHolderBase) viewHolder;
            String uname;
            String content;
            final SweetCircleDynamic dynamic = (SweetCircleDynamic) items.get(position);
            CommonUtils.loadCircleImage(ChatManager.getAppContext(), dynamic.getAppface(), R.drawable.default_newblogfaceico, base.photo);
            uname = dynamic.getUname();
            // A null name is shown as an empty string.
            if (uname == null) {
                uname = "";
            } else {
                uname = dynamic.getUname();
            }
            base.name.setText(uname);
            // The level badge is shown only when sex equals 1; otherwise it is hidden, so a
            // recycled row does not keep an old badge.
            if (dynamic.getSex() == 1) {
                base.level.setVisibility(View.VISIBLE);
                CommonUtils.setLevelBadge(base.level, 1, dynamic.getLevel());
            } else {
                base.level.setVisibility(View.GONE);
            }
            if (dynamic.getTjflg() == 1) {
                base.recommend.setVisibility(View.VISIBLE);
            } else {
                base.recommend.setVisibility(View.GONE);
            }
            String uid;
            // A null uid becomes "", which never equals the session uid text, so such a post takes
            // the other-user branch.
            if (dynamic.getUid() == null) {
                uid = "";
            } else {
                uid = dynamic.getUid();
            }
            // Made visible here, then each branch below hides it or sets its text and background.
            base.status.setVisibility(View.VISIBLE);
            // Compared as text, e.g. post uid "1024" matches session uid 1024 turned into "1024".
            if (uid.equals("" + SessionState.getInstance().getUid())) {
                View.OnClickListener listener = (v)->{
                    openUserInfo(Integer.valueOf(dynamic.getUid()).intValue(), dynamic.getAppface());
                };
                base.photo.setOnClickListener(listener);
                base.name.setOnClickListener(listener);
                // A value of 1 shows the "仅自己可见" (only visible to me) tag in place of the read
                // count; otherwise the count is shown, e.g. 15 becomes "15阅读".
                if(dynamic.getVisible() == 1){
                    base.status.setVisibility(View.VISIBLE);
                    base.status.setBackgroundResource(R.drawable.shape_rect_corners_8_48333333);
                    base.status.setText("仅自己可见");
                    base.viewNum.setVisibility(View.GONE);
                }else{
                    base.status.setVisibility(View.GONE);
                    base.viewNum.setVisibility(View.VISIBLE);
                    base.viewNum.setText(dynamic.getViewnum()+"阅读");
                }
                if(dynamic.getZannum() == 0){
                    // INVISIBLE rather than GONE keeps the count's space in the layout when there
                    // are no likes.
                    base.loveNum.setVisibility(View.INVISIBLE);
                }else{
                    base.loveNum.setVisibility(View.VISIBLE);
                    base.loveNum.setText(String.valueOf(dynamic.getZannum()));
                }
                // On the user's own post, the follow button is hidden and the like, gift and
                // comment buttons only show a refusal toast.
                base.follow.setVisibility(View.GONE);
                base.love.setImageResource(R.drawable.sweet_circle_icon_love);
                base.love.setOnClickListener(v->CommonUtils.showToastMessage("不支持对自己点赞"));
                base.gift.setOnClickListener(v->CommonUtils.showToastMessage("不支持对自己送礼"));
                base.msg.setOnClickListener(v->CommonUtils.showToastMessage("不支持对自己评论"));
            }else{
                // Tapping the avatar or name of a live author looks up a chat room, passing the
                // author's uid as roomid; otherwise it opens the profile.
                View.OnClickListener onClickListener = (View.OnClickListener)v->{
                    if(dynamic.getLiveflg() == 1){
                        requestChatRoomInfo(dynamic.getUid());
                        return;
                    }
                    openUserInfo(Integer.valueOf(dynamic.getUid()).intValue(), dynamic.getAppface());
                };
                base.photo.setOnClickListener(onClickListener);
                base.name.setOnClickListener(onClickListener);
                base.status.setVisibility(View.VISIBLE);
                // Live status takes precedence over online status; with neither, the tag is
                // hidden.
                if(dynamic.getLiveflg() == 1){
                    base.status.setBackgroundResource(R.drawable.shape_rect_corners_8_ff346f);
                    base.status.setText("直播中");
                }else if(dynamic.getOnlineflg() == 1){
                    base.status.setBackgroundResource(R.drawable.shape_rect_corners_8_31dda2);
                    base.status.setText("在线");
                }else{
                    base.status.setVisibility(View.GONE);
                }
                // The follow button appears only when noticeflg is not 1.
                if(dynamic.getNoticeflg() == 1){
                    base.follow.setVisibility(View.GONE);
                }else{
                    base.follow.setVisibility(View.VISIBLE);
                    base.follow.setOnClickListener((v)->this.followUser(dynamic));
                }
                // Like and read counts are never shown on other users' posts.
                base.loveNum.setVisibility(View.INVISIBLE);
                base.viewNum.setVisibility(View.GONE);
                if(dynamic.getZanflg() == 1){
                    base.love.setImageResource(R.drawable.sweet_circle_icon_love_click);
                    // The flag is checked again at click time because the same dynamic object can
                    // change after binding, so a stale listener does nothing.
                    base.love.setOnClickListener((v)->{
                        if (dynamic.getZanflg()==1) {
                            unlikeDynamic(dynamic, position);
                        }
                    });
                }else{
                    base.love.setImageResource(R.drawable.sweet_circle_icon_love);
                    // The UI updates right away (filled icon, scale animation, toggle) while the
                    // like request is sent. Resetting the animator to unchecked first makes the
                    // following toggle always move it to checked.
                    base.love.setOnClickListener((v)->{
                        if (dynamic.getZanflg() == 0) {
                            base.loveAnim.setCheckedWithoutAnimator(false);
                            base.love.setImageResource(R.drawable.sweet_circle_icon_love_click);
                            playScaleAnimation(base.love);
                            likeDynamic(dynamic, base.love, position);
                            base.loveAnim.toggle();
                        }
                    });
                }
                final String finalUid1 = uid;
                // The gift dialog and the comment screen both target the post author's uid.
                base.gift.setOnClickListener((v)->{
                    showGiftDialog(finalUid1, position, dynamic);
                });
                base.msg.setOnClickListener((v)->{
                    openCommentActivity(finalUid1, position, dynamic);
                });
            }
            String time;
            // A null time is shown as an empty string.
            if (dynamic.getTime() == null) {
                time = "";
            } else {
                time = dynamic.getTime();
            }
            base.time.setText(time);
            content = dynamic.getContent();
            if (!TextUtils.isEmpty(content)) {
                // The expanded or collapsed state is stored on the dynamic and written back by the
                // listener, so it is restored when the row is rebound after recycling.
                base.content.setExpand(dynamic.isExpand());
                base.content.setExpandStatusListener(isExpand -> dynamic.setExpand(isExpand));
                base.content.setText(TextLinkifier.linkify(content));
            }
            //是否有内容
            base.content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            // The options dialog receives the author's uid, and each tapped option is matched by
            // view id to block, report or delete. The dialog is dismissed before the action runs.
            base.option.setOnClickListener((v)->{
                SweetCircleOptionsDialog optionsDialog = new SweetCircleOptionsDialog(activityRef.get(), dynamic.getUid());
                optionsDialog.setOptionsClickListener((view)->{
                    optionsDialog.dismiss();
                    if (view.getId() == R.id.dialog_sweet_circle_item_options_noun) {
                        blockUserDynamics(dynamic.getUid());
                    }else if (view.getId() == R.id.dialog_sweet_circle_item_options_report) {
                        reportDynamic(dynamic.getDynamic_id(), dynamic.getUid());
                    }else if (view.getId() == R.id.dialog_sweet_circle_item_options_delete) {
                        confirmDeleteDynamic(position, dynamic.getDynamic_id());
                    }
                });
                optionsDialog.show();
            });
            //设置图片
            type = base.viewType;
            // For code 3, the first matching holder class in this instanceof chain binds the
            // images. An empty or null list hides the multi-image view or the grid, while the
            // nine-image holder is bound only when there are images.
            if (type != 2) {
                if (type == 3) {
                    if (base instanceof MultiImageViewHolder) {
                        List<SweetCircleImg> imgs = dynamic.getImgs();
                        if (imgs != null && imgs.size() > 0) {
                            MultiImageViewHolder multiImageViewHolder = (MultiImageViewHolder) base;
                            multiImageViewHolder.multiImageView.setVisibility(View.VISIBLE);
                            multiImageViewHolder.multiImageView.setList(imgs);
                            multiImageViewHolder.multiImageView.setOnItemClickListener(new ImageItemClickListener(this));
                        } else {
                            ((MultiImageViewHolder) base).multiImageView.setVisibility(View.GONE);
                        }
                    } else if (base instanceof ImageGridViewHolder) {
                        List<SweetCircleImg> imgList = dynamic.getImgs();
                        if (imgList != null && imgList.size() > 0) {
                            ImageGridViewHolder imageGridViewHolder = (ImageGridViewHolder) base;
                            imageGridViewHolder.imageGrid.setVisibility(View.VISIBLE);
                            imageGridViewHolder.setImages(imgList);
                        } else {
                            ((ImageGridViewHolder) base).imageGrid.setVisibility(View.GONE);
                        }
                    } else if (base instanceof NineImageViewHolder) {
                        List<SweetCircleImg> imgList = dynamic.getImgs();
                        if (imgList != null && imgList.size() > 0) {
                            NineImageViewHolder imageGridViewHolder = (NineImageViewHolder) base;
                            imageGridViewHolder.bindImages(imgList, callback);
                        }
                    }
                }
            } else {
                // For code 2, "pic" binds the first image, which getItemViewType guarantees exists
                // because it gives 2 only for exactly one image. Any other type binds the video
                // with the video flag true.
                if (base instanceof SingleImageViewHolder && dynamic.getType() != null) {
                    if (dynamic.getType().equals("pic")) {
                        ((SingleImageViewHolder) base).bindImage(dynamic.getImgs().get(0), false, callback);
                    } else {
                        ((SingleImageViewHolder) base).bindImage(dynamic.getVideo(), true, callback);
                    }
                }
            }
            // With comments, the section is shown and the nested CommentAdapter, if present, gets
            // the author uid and the list. A "more" link opening the post detail appears only when
            // commentsflg is 1.
            List<SweetCircleComment> comments = dynamic.getComments();
            if (comments != null && comments.size() > 0) {
                base.commentLayout.setVisibility(View.VISIBLE);
                if (base.commentList != null && base.commentList.getAdapter() != null) {
                    ((CommentAdapter)base.commentList.getAdapter()).updateData(dynamic.getUid(), comments);
                }
                if (base.commentMore != null) {
                    if (dynamic.getCommentsflg() == 1) {
                        base.commentMore.setVisibility(View.VISIBLE);
                        base.commentMore.setOnClickListener(new DynamicDetailClickListener(this, dynamic));
                    } else {
                        base.commentMore.setVisibility(View.GONE);
                    }
                }
            } else {
                base.commentLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Created once on first use and reused for every post; its send listener is replaced on each
     * showGiftDialog call.
     */
    GiftDialog giftDialog;
    /**
     * One listener instance shared by every clickable span in the comment rows.
     */
    private SpanClickListener spanClickListener = new MentionClickListener(this);

    /**
     * Appends a comment from the session user to the post at position and rebinds that row,
     * creating the comment list if it is null. If position is out of range or holds a non-post
     * item, the exception is logged and nothing changes.
     */
    public void addComment(int position, String comment){
        try{
            SweetCircleDynamic dyamic = (SweetCircleDynamic) items.get(position);
            SweetCircleComment sweetCircleComment = new SweetCircleComment();
            sweetCircleComment.setType("comment");
            sweetCircleComment.setUid("" + SessionState.getInstance().getUid());
            sweetCircleComment.setUname(SessionState.getInstance().getNickname());
            sweetCircleComment.setContent(comment);
            List<SweetCircleComment> comments = dyamic.getComments();
            if(comments == null){
                comments = new ArrayList<>();
                dyamic.setComments(comments);
            }
            comments.add(sweetCircleComment);
            //更新
            notifyItemChanged(position);
        }catch (Exception e){
            AppLogger.getInstance().error(e);
        }
    }

    /**
     * Records a recharge-alert analytics event, then opens the recharge screen for the given uid
     * with a slide-up entry animation.
     */
    final void showRechargeDialog(String uid) {
        AnalyticsTracker.getInstance().trackRechargeAlert("sweet_circle", "send_gift_energy_shortage");
        Intent intent = RechargeDialogActivity.createIntentFromUidText(activityRef.get(), "1v1", uid);
        activityRef.get().startActivity(intent);
        activityRef.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
    }

    /**
     * The group app variant opens FashionUserInfoActivity and other variants open
     * UserInfoActivity; the target uid goes as the int extra touid, together with the face URL.
     */
    private void openUserInfo(int uid, String webAppface){
        Intent intent;
        if (LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(activityRef.get(), FashionUserInfoActivity.class);
        } else {
            intent = new Intent(activityRef.get(), UserInfoActivity.class);
        }
        AnalyticsTracker.getInstance().trackMainPage("me", "sweet_circle", uid+"");
        intent.putExtra("touid", uid);
        intent.putExtra("webappface", webAppface);
        activityRef.get().startActivity(intent);
    }

    /**
     * Replacing the listener on every call makes a send apply to the post just tapped, not to the
     * post that first created the dialog. A wallet request is also sent each time the dialog
     * opens, and its response goes to CoinUpdateCallback.
     */
    private void showGiftDialog(String uid, int position, SweetCircleDynamic dynamic) {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this.activityRef.get(), uid, true);
        }
        giftDialog.setListener((id, num, giftBp, name, send_bag) -> {
            if (giftDialog != null) {
                giftDialog.dismiss();
            }
            sendGift(position, dynamic, id, num, name, send_bag);
        });
        giftDialog.showTop(uid, dynamic.getAppface());
        giftDialog.show();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/wallet"), new RequestParams(params), new CoinUpdateCallback(this, CoinResponse.class));
    }

    /**
     * Called with the post author's uid as the room id; the response is handled by
     * RoomUserInfoCallback.
     */
    private void requestChatRoomInfo(String roomid) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", roomid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"), new RequestParams(params), new RoomUserInfoCallback(this, ChatRoomUserInfoResponse.class));
    }

    /**
     * The delete request is sent only from the positive button; its callback receives the dialog
     * and the row position.
     */
    private void confirmDeleteDynamic(int position, String dynamicId) {
        CustomAlertDialog dialog = new CustomAlertDialog(activityRef.get());
        dialog.addTextContent("确认删除这条动态吗？");
        dialog.setNegativeButton("取消", new DismissDialogClickListener(this, dialog));
        dialog.setPositiveButton("确定", v->{
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("dynamic_id", dynamicId);
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/dynamic/delete"), new RequestParams(params), new DeleteImageCallback(this, HttpBaseResponse.class, dialog, position));
        });
        dialog.show();
    }

    /**
     * The unlike request carries the post id; UnlikeCallback receives the dynamic and the row
     * position.
     */
    private void unlikeDynamic(SweetCircleDynamic dynamic, int position) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("dynamic_id", dynamic.getDynamic_id());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/social/unzan"), new RequestParams(params), new UnlikeCallback(this, HttpBaseResponse.class, dynamic, position));
    }

    /**
     * Same as unlikeDynamic, but LikeCallback also receives the tapped icon view.
     */
    private void likeDynamic(SweetCircleDynamic dynamic, ImageView view, int position) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("dynamic_id", dynamic.getDynamic_id());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/social/zan"), new RequestParams(params), new LikeCallback(this, HttpBaseResponse.class, view, dynamic, position));
    }

    /**
     * The whole post is serialized to JSON with Gson for the comment screen. Request code 101
     * identifies the result in the hosting Activity's onActivityResult.
     */
    private void openCommentActivity(String receiverId, int position, SweetCircleDynamic dynamic) {
        Intent intent = new Intent(activityRef.get(), SweetCircleCommentActivity.class);
        intent.putExtra("receiverId", receiverId);
        intent.putExtra("position", position);
        intent.putExtra("sweetCircleDynamic", new Gson().toJson(dynamic));
        activityRef.get().startActivityForResult(intent, 101);
        activityRef.get().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * The gift count is sent as a decimal string, e.g. 5 becomes "5"; "from" is set to "bag" only
     * for gifts taken from the bag.
     */
    private void sendGift(int position, SweetCircleDynamic dynamic, String giftId, int giftNum, String giftName, boolean fromBag) {
        Map<String, String> params = CommonUtils.getLoginParams();
        params.put("dynamic_id", dynamic.getDynamic_id());
        params.put("giftid", giftId);
        params.put("giftnum", giftNum+"");
        if(fromBag){
            params.put("from", "bag");
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/social/sendgift"), new RequestParams(params), new GiftSendCallback(this, IMSendGiftNewResponse.class, giftId, giftName, giftNum, dynamic, position));
    }

    /**
     * Sends the author's uid as follow_uid; FollowCallback receives the dynamic.
     */
    private void followUser(SweetCircleDynamic dynamic) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("follow_uid", dynamic.getUid());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"), new RequestParams(params), new FollowCallback(this, HttpBaseResponse.class, dynamic));
    }

    /**
     * Asks for confirmation before sending the block request for tuid; DismissDialogCallback
     * receives the dialog.
     */
    private void blockUserDynamics(String tuid) {
        CustomAlertDialog dialog = new CustomAlertDialog(activityRef.get());
        dialog.addTextContent("以后都不看TA的动态吗？");
        dialog.setNegativeButton("取消", (v)->dialog.dismiss() );
        dialog.setPositiveButton("确定", (v)->{
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("tuid", tuid);
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/feed/users/black"), new RequestParams(params), new DismissDialogCallback(this, HttpBaseResponse.class, dialog));
        });
        dialog.show();
    }

    /**
     * Opens the report screen with the post id, the author uid and the circle-dynamic report type.
     */
    private void reportDynamic(String dynamic_id, String uid) {
        Activity activity = activityRef.get();
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("touid", uid);
        intent.putExtra("dynamicId", dynamic_id);
        intent.putExtra("reportType", ReportActivity.ReportType.CLOSECIRCLEDYNAMIC);
        activity.startActivity(intent);
    }

}
