/*
 * Renders a live room's chat messages in a RecyclerView: each RoomMsgBean's type picks one of five
 * layouts, and binding builds a styled span string for it. For sender messages, bindUserInfo first
 * shows level badges and honor icons and returns their width in dp. buildIndent then turns that
 * width into leading spaces so the nickname starts after them, and setMessageContent puts the text
 * on the layout's view and tags it with the sender's data. The message list comes from the caller
 * and is read directly for counts and positions, with no copy kept.
 */
package com.zenroro.club.sv.room.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import richtext.span.builder.SpanBuilder;
import chat.base.adapter.listener.OnMsgClickListener;
import richtext.span.builder.unit.ClickableUnit;
import richtext.span.builder.unit.TextUnit;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.club.sv.base.ui.view.CustomTextViewLayout;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.live.manager.MessageType;
import com.zenroro.club.sv.room.bean.RoomMsgBean;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class RoomMsgAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor; every count, type lookup and bind reads this same
     * list.
     */
    private List<RoomMsgBean> messages;
    private Context context;
    private RequestOptions glideOptions;
    private OnMsgClickListener callback;
    private int iconWidth;
    private float spaceWidth;

    public RoomMsgAdapter(Context context,List<RoomMsgBean> messages,OnMsgClickListener callback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.messages = messages;
        this.callback = callback;
        // Width in dp counted for one level badge; bindUserInfo adds it once per visible badge.
        iconWidth = 35;
        // Shared by every Glide load in this adapter: no load animation, and disk caching of both
        // source and transformed images.
        glideOptions = new RequestOptions().placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

        // width of one space at the message text size, used to indent text behind the badges
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        // The throwaway TextView only supplies a paint at 13sp and is never attached to a layout,
        // so spaceWidth is in pixels.
        spaceWidth = tv.getPaint().measureText(" ");
    }

    /**
     * Returns 0 when no list was given, while getItemCount reads the size directly.
     */
    public int getMessageCount(){
        return messages==null?0:messages.size();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps message types to layouts: 1 for system-style lines without badges, 2 for gift and
        // thumbs-up lines with an image, 3 for share-style lines with an icon, and 4 for red-bag
        // and wheel lines. Everything else, including Normal, Danmu, Win and Follow, maps to 0.
        // onCreateViewHolder and onBindViewHolder both depend on these numbers.
        RoomMsgBean item = messages.get(position);
        if(item.getType() == MessageType.System
                || item.getType() == MessageType.SystemNoble
                || item.getType() == MessageType.Master
                || item.getType() == MessageType.InRoom){
            return 1;
        }else if(item.getType() == MessageType.Gift || item.getType() == MessageType.Thumbsup){
            return 2;
        }else if(item.getType() == MessageType.Share || item.getType() == MessageType.WheelSurfAward){
            return 3;
        }else if(item.getType() == MessageType.RedBagSended || item.getType() == MessageType.WheelSurfBao){
            return 4;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged, and binding of that row stops at that point.
        // Examples are a malformed color string, which makes Color.parseColor throw
        // IllegalArgumentException, or a holder of the wrong class.
        try {
            int viewType = getItemViewType(position);
            RoomMsgViewHolder msgHolder = (RoomMsgViewHolder)holder;
            RoomMsgBean item = messages.get(position);
            // The nickname color comes from the message when it is set, otherwise from a fixed
            // default color.
            int color = TextUtils.isEmpty(item.getNicknameColor()) ? -2171170 : Color.parseColor(item.getNicknameColor());
            if(viewType == 0){
                // Type 0 rows: Normal and Danmu show the sender's own text in white, and Win and
                // Follow show fixed highlight text. Other types that fall into type 0 set no
                // content here.
                if(item.getType() != MessageType.Normal && item.getType() != MessageType.Danmu){
                    if(item.getType() == MessageType.Win){
                        // bindUserInfo must run before the span is built, because its returned dp
                        // width sizes the indent. Example: a non-mystery sender with sex 2 and one
                        // honor of width 40 gives 35+35+(20+4) = 94 dp.
                        int marginLeft = bindUserInfo(msgHolder, item);
                        SpanBuilder builder = new SpanBuilder();
                        TextUnit span = new TextUnit(buildIndent(marginLeft)+item.getNickname()+": ",color);
                        span.setClickableUnit(new ClickableUnit(msgHolder.text,callback));
                        builder.append(span);
                        // The won amount is formatted compactly by CommonUtils and placed between
                        // the two fixed text pieces.
                        builder.append(new TextUnit("中奖啦！"+CommonUtils.formatNumberCompact(item.getWinCoin(), false)
                                +"能量已入账！",0xFF78EEFF));
                        // For non-image rows setMessageContent ignores the left value, so only the
                        // indent spaces push the text past the badges.
                        setMessageContent(false,false,builder.build(),ScreenUtil.dip2px(marginLeft), item, msgHolder);
                    }else if(item.getType() == MessageType.Follow){
                        int marginLeft = bindUserInfo(msgHolder, item);
                        SpanBuilder builder = new SpanBuilder();
                        TextUnit span = new TextUnit(buildIndent(marginLeft)+item.getNickname()+": ",color);
                        span.setClickableUnit(new ClickableUnit(msgHolder.text,callback));
                        builder.append(span);
                        builder.append(new TextUnit("关注了主播",0xFF78EEFF));
                        setMessageContent(false,false,builder.build(),ScreenUtil.dip2px(marginLeft), item, msgHolder);
                    }
                }else{
                    int marginLeft = bindUserInfo(msgHolder, item);
                    SpanBuilder builder = new SpanBuilder();
                    TextUnit span = new TextUnit(buildIndent(marginLeft)+item.getNickname()+": ",color);
                    span.setClickableUnit(new ClickableUnit(msgHolder.text,callback));
                    builder.append(span);
                    builder.append(new TextUnit(item.getMsg(),0xFFFFFFFF));
                    setMessageContent(false,false,builder.build(),ScreenUtil.dip2px(marginLeft), item, msgHolder);
                }
            }else if(viewType == 1){
                // Type 1 rows show no badges, so no indent is built and a margin of 0 is passed.
                if(item.getType() == MessageType.System) {
                    SpanBuilder builder = new SpanBuilder();
                    builder.append(new TextUnit(item.getNickname() + ": ", 0xFFFFEB45));
                    builder.append(new TextUnit(item.getMsg(), 0xFF78EEFF));
                    setMessageContent(false,false,builder.build(),0, item, msgHolder);
                }else if(item.getType() == MessageType.SystemNoble){
                    SpanBuilder builder1 = new SpanBuilder();
                    builder1.append(new TextUnit("系统消息: ", 0xFFFFEB45));
                    // SystemNoble reads the room title from the message. A null room would throw
                    // NullPointerException, which the outer catch logs.
                    builder1.append(new TextUnit(item.getRoom().getTitle(),0xFFFFFFFF));
                    TextUnit span3 = new TextUnit(item.getNickname(), color);
                    span3.setClickableUnit(new ClickableUnit(msgHolder.text,callback));
                    builder1.append(span3);
                    builder1.append(new TextUnit(item.getMsg(), 0xFFFFFFFF));
                    setMessageContent(false,false,builder1.build(),0, item, msgHolder);
                }
                else if(item.getType() == MessageType.Master){
                    SpanBuilder builder = new SpanBuilder();
                    builder.append(new TextUnit(item.getNickname() + ": ", 0xFFFFEB45));
                    builder.append(new TextUnit(item.getMsg(), 0xFF78EEFF));
                    setMessageContent(false,false,builder.build(),0, item, msgHolder);
                }else if(item.getType() == MessageType.InRoom){
                    SpanBuilder builder2 = new SpanBuilder();
                    // Only the nickname span is clickable; the text after it is a plain span.
                    TextUnit span2 = new TextUnit(item.getNickname() + "  ",
                            0xFFFFEB45);
                    span2.setClickableUnit(new ClickableUnit(msgHolder.text,callback));
                    builder2.append(span2);
                    builder2.append(new TextUnit("进入房间",
                            0xFF3FFCB3));
                    setMessageContent(false,false,builder2.build(),0, item, msgHolder);
                }
            }else if(viewType == 2){
                if(item.getType() == MessageType.Gift){
                    int marginLeft = bindUserInfo(msgHolder, item);
                    // Builds a Fresco controller that autoplays animated images. Passing the
                    // view's old controller lets Fresco reuse it when the row is recycled.
                    AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
                    controllerBuilder.setAutoPlayAnimations(true);
                    // The cast reaches the pipeline builder's setUri, with the image URL built
                    // from the gift id.
                    AbstractDraweeControllerBuilder uriControllerBuilder = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controllerBuilder)
                            .setUri(DomainConfig.buildGiftImageUrl(item.getGiftId()));
                    uriControllerBuilder.setOldController(msgHolder.image.getController());
                    AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) uriControllerBuilder).build();
                    msgHolder.image.setController(controller);
                    SpanBuilder builder3 = new SpanBuilder();
                    TextUnit spanc2 = new TextUnit(buildIndent(marginLeft)+item.getNickname()+": ",color);
                    // On type 2 rows the clickable span and the tags go on content, because text
                    // is null in this layout.
                    spanc2.setClickableUnit(new ClickableUnit(msgHolder.content,callback));
                    builder3.append(spanc2);
                    builder3.append(new TextUnit(item.getMsg(),0xFFFDFF62));
                    // Passing isImage as true sends the text to content and applies the badge
                    // width, converted to pixels, as the left margin of textLayout.
                    setMessageContent(false,true,builder3.build(),ScreenUtil.dip2px(marginLeft), item, msgHolder);
                }else if(item.getType() == MessageType.Thumbsup){
                    int marginLeft = bindUserInfo(msgHolder, item);
                    Uri uri_tps = Uri.parse("res://"+context.getPackageName()+"/"+ R.drawable.zan1);
                    msgHolder.image.setImageURI(uri_tps);

                    SpanBuilder builder3 = new SpanBuilder();
                    TextUnit spanc2 = new TextUnit(buildIndent(marginLeft)+item.getNickname()+": ",color);
                    spanc2.setClickableUnit(new ClickableUnit(msgHolder.content,callback));
                    builder3.append(spanc2);
                    builder3.append(new TextUnit("我点亮了",0xFF78EEFF));
                    setMessageContent(false,true,builder3.build(),ScreenUtil.dip2px(marginLeft), item, msgHolder);
                }
            }else if(viewType == 3){
                if(item.getType() == MessageType.Share){
                    // Type 3 rows load their fixed icon with Glide, while gift images on type 2
                    // rows use Fresco.
                    ImageLoader.with(context).load(R.drawable.room_msg_item_share_icon).apply(glideOptions).into(msgHolder.shareImage);
                    SpanBuilder builder = new SpanBuilder();
                    // the sharer's own message gets no clickable share link
                    if(item.getUid().equals(""+SessionState.getInstance().getSex())){
                        builder.append(new TextUnit(item.getNickname()+"分享了直播间"+"  ",0xFF8FFF3D));
                        builder.append(new TextUnit("我也要分享", 0xFFF6FF01));
                    }else{
                        builder.append(new TextUnit(item.getNickname()+"分享了直播间"+"  ",0xFF8FFF3D));
                        TextUnit span = new TextUnit("我也要分享", 0xFFF6FF01);
                        span.setClickableUnit(new ClickableUnit(msgHolder.shareContent,callback));
                        builder.append(span);
                        // Here the uid tag holds a marker string instead of a user id, stored next
                        // to the sender's mystery flag.
                        msgHolder.shareContent.setTag(R.id.room_msg_tag_uid,"unit_share");
                        msgHolder.shareContent.setTag(R.id.room_msg_tag_mystery,item.getMystery());
                    }
                    setMessageContent(true,false,builder.build(),0, item, msgHolder);
                }else if(item.getType() == MessageType.WheelSurfAward){
                    ImageLoader.with(context).load(R.drawable.room_msg_item_to_award).apply(glideOptions).into(msgHolder.shareImage);
                    SpanBuilder builder = new SpanBuilder();
                    TextUnit span = new TextUnit(item.getMsg(), 0xFFFDFF62);
                    span.setClickableUnit(new ClickableUnit(msgHolder.shareContent,callback));
                    builder.append(span);
                    // setMessageContent with isShare true only sets the text, so this marker tag
                    // is the only uid tag the row gets.
                    msgHolder.shareContent.setTag(R.id.room_msg_tag_uid,"unit_wheel_surf_award");
                    setMessageContent(true,false,builder.build(),0, item, msgHolder);
                }
            }else if(viewType == 4){
                // Type 4 rows skip setMessageContent: the text is set directly and only the uid
                // tag is written, holding a marker for the message type.
                SpanBuilder builder = new SpanBuilder();
                TextUnit span = new TextUnit(item.getMsg(), 0xFFFFFFFF);
                span.setClickableUnit(new ClickableUnit(msgHolder.text,callback));
                builder.append(span);
                if(item.getType() == MessageType.RedBagSended){
                    msgHolder.text.setTag(R.id.room_msg_tag_uid,"unit_red_bag_get");
                }else if(item.getType() == MessageType.WheelSurfBao){
                    msgHolder.text.setTag(R.id.room_msg_tag_uid,"unit_wheel_surf_bao");
                }
                msgHolder.text.setText(builder.build());
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // These numbers must match getItemViewType; any other number falls back to the type 0
        // layout.
        if(viewType == 1){
            view = inflater.inflate(R.layout.room_msg_item_1,parent,false);
        }else if(viewType == 2){
            view = inflater.inflate(R.layout.room_msg_item_2,parent,false);
        }else if(viewType == 3){
            view = inflater.inflate(R.layout.room_msg_item_3,parent,false);
        }else if(viewType == 4){
            view = inflater.inflate(R.layout.room_msg_item_4,parent,false);
        }else{
            view = inflater.inflate(R.layout.room_msg_item_0,parent,false);
        }

        // viewType is passed on so the holder looks up only the views that exist in that layout.
        return new RoomMsgViewHolder(view,viewType);
    }

    /**
     * Views that a layout lacks stay null. text is set for types 0, 1 and 4, the content,
     * textLayout and image trio for type 2, and the share trio for type 3. Badge and honor views
     * exist only for types 0 and 2, which is why bindUserInfo is called only from those branches.
     */
    public class RoomMsgViewHolder extends RecyclerView.ViewHolder{
        TextView text;
        CustomTextViewLayout textLayout;
        TextView content;
        SimpleDraweeView image;
        CustomTextViewLayout shareLayout;
        TextView shareContent;
        ImageView shareImage;
        LinearLayout iconLayout;
        LinearLayout honorLayout;
        TextView costLevel;
        TextView rcostLevel;

        public RoomMsgViewHolder(View itemView,int viewType){
            super(itemView);
            if(viewType == 1){
                text = (TextView)itemView.findViewById(R.id.room_msg_item_text);
            }else if(viewType == 2){
                textLayout = (CustomTextViewLayout)itemView.findViewById(R.id.room_msg_item_text_layout);
                content = (TextView)itemView.findViewById(R.id.room_msg_item_content);
                image = (SimpleDraweeView)itemView.findViewById(R.id.room_msg_item_img);
            }else if(viewType == 3){
                shareLayout = (CustomTextViewLayout)itemView.findViewById(R.id.room_msg_item_share_layout);
                shareContent = (TextView)itemView.findViewById(R.id.room_msg_item_share_content);
                shareImage = (ImageView)itemView.findViewById(R.id.room_msg_item_share_img);
            }else if(viewType == 4){
                text = (TextView)itemView.findViewById(R.id.room_msg_item_text);
            }else{
                text = (TextView)itemView.findViewById(R.id.room_msg_item_text);
            }

            if(viewType == 0 || viewType == 2){
                iconLayout = (LinearLayout)itemView.findViewById(R.id.room_msg_item_icon_layout);
                honorLayout = (LinearLayout)itemView.findViewById(R.id.room_msg_item_honor_layout);
                costLevel = (TextView)itemView.findViewById(R.id.room_msg_item_cost_level);
                rcostLevel = (TextView)itemView.findViewById(R.id.room_msg_item_rcost_level);
            }
        }
    }

    // enough spaces to cover the given width in dp
    private String buildIndent(int dip){
        // dip2px turns the dp width into pixels so it can be divided by spaceWidth, which is also
        // in pixels; a width of 0 gives no spaces.
        float width = ScreenUtil.dip2px(dip);
        // Rounds up so the text never starts under a badge. For example, if dip2px(70) gives 140px
        // and a space measures 3.6px, 140/3.6 = 38.9, which rounds up to 39 spaces.
        int count = (int)Math.ceil(width/spaceWidth);
        StringBuilder b = new StringBuilder();
        for(int i=0;i<count;i++){
            b.append(" ");
        }
        return b.toString();
    }

    /**
     * Chooses the target view by flag, and isShare wins over isImage. Share rows only get text,
     * while the other two also store uid, mystery and nickname as tags on the same view that the
     * clickable span was tied to. left is in pixels and is used only for image rows.
     */
    private void setMessageContent(boolean isShare,boolean isImage,CharSequence s,int left,RoomMsgBean item,RoomMsgViewHolder holder){
        if(isShare){
            holder.shareContent.setText(s);
        }else if(isImage){
            holder.content.setTag(R.id.room_msg_tag_uid,item.getUid());
            holder.content.setTag(R.id.room_msg_tag_mystery,item.getMystery());
            holder.content.setTag(R.id.room_msg_tag_nickname,item.getNickname());
            holder.content.setText(s);
            holder.textLayout.setLeftMargin(left);
        }else{
            holder.text.setTag(R.id.room_msg_tag_uid,item.getUid());
            holder.text.setTag(R.id.room_msg_tag_mystery,item.getMystery());
            holder.text.setTag(R.id.room_msg_tag_nickname,item.getNickname());
            holder.text.setText(s);
        }
    }

    // shows level badges and honor icons, returns the width they take in dp
    private int bindUserInfo(RoomMsgViewHolder holder,RoomMsgBean item){
        // Width is counted in dp: each visible level badge adds iconWidth, and each honor adds
        // half its width plus its 4 dp right margin.
        int marginLeft  = 0;
        // Mystery senders (flag 1) show no level badges, so the badges add no width for them.
        if(item.getMystery() == 1){
            holder.rcostLevel.setVisibility(View.GONE);
            holder.costLevel.setVisibility(View.GONE);
        }else{
            holder.costLevel.setVisibility(View.VISIBLE);
            // Sex 2 shows a second badge for rcostlevel, which doubles the badge width to 70 dp.
            if(item.getSex() == 2){
                holder.rcostLevel.setVisibility(View.VISIBLE);
                CommonUtils.setLevelBadge(holder.rcostLevel,2,item.getRcostlevel());
                marginLeft += iconWidth+iconWidth;
            }else{
                holder.rcostLevel.setVisibility(View.GONE);
                marginLeft += iconWidth;
            }
            CommonUtils.setLevelBadge(holder.costLevel,1,item.getCostlevel());
        }

        if(item.getHonor() != null && item.getHonor().size() > 0){
            holder.honorLayout.setVisibility(View.VISIBLE);
            // Removes icons left by an earlier bind before adding new ones, because recycled rows
            // reuse honorLayout.
            holder.honorLayout.removeAllViews();
            for(HonorRoom honorRoom: item.getHonor()){
                // Integer halving gives the icon width in dp. For example, a width of 60 or 61
                // gives a 30 by 15 dp icon and adds 34 dp to marginLeft.
                int num = honorRoom.getWidth()/2;
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ScreenUtil.dip2px(num),ScreenUtil.dip2px(15));
                p.rightMargin = ScreenUtil.dip2px(4);
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(p);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.honorLayout.addView(iv);
                ImageLoader.with(context).load(
                        DomainConfig.buildHonorImageUrl("user",honorRoom.getHid())
                        ).apply(glideOptions).into(iv);
                marginLeft += num+4;
            }
        }else{
            // With no honors the layout is hidden and adds no width.
            holder.honorLayout.setVisibility(View.GONE);
        }
        return marginLeft;
    }

}
