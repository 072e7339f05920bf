/*
 * Shows a list of SweetCircleComment entries, each as one styled line: the commenter's name, then
 * either the comment text or a gift line with its animated gift image. Binding stores a uid and a
 * nickname as tags on each row's text view. Both text spans send taps to one shared
 * CommentLinkHandler, which reads those tags back to decide where to go. updateData swaps in a new
 * list and owner uid, then redraws every row.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.text.span.TextSpanBuilder;
import lib.text.span.listener.TextLinkListener;
import lib.text.span.unit.ColoredText;
import lib.text.span.unit.LinkTextHandler;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.CustomTextViewLayout;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleComment;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    Context context;
    private List<SweetCircleComment> comments;
    /**
     * Stays null until updateData is called. onBindViewHolder uses it in place of the comment's
     * uid in the case described there.
     */
    private String ownerUid;
    /**
     * One listener serves every row. It holds this adapter only to reach the context, so per-row
     * data has to travel through view tags.
     */
    private TextLinkListener linkListener;

    public CommentAdapter(Context context, List<SweetCircleComment> comments) {
        linkListener = new CommentLinkHandler(this);

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception during binding is logged and the row is left partly bound. Examples are a
        // non-numeric gift id in Integer.valueOf or a null uid.
        try {
            CommentViewHolder holder = (CommentViewHolder) viewHolder;
            SweetCircleComment item = comments.get(position);
            String content;
            int contentColor;
            // Only a type of exactly "gift" takes this branch, and a null type falls through to
            // plain content. For example, giftname "Rose" with giftnum 3 gives 送你“Rose”X3.
            if (item.getType() != null && item.getType().equals("gift")) {
                content = "送你“" + item.getGiftname() + "”X" + item.getGiftnum();
                contentColor = 0xFFFF3473;
                holder.image.setVisibility(View.VISIBLE);
                // The gift image URL comes from the numeric gift id. Auto-play makes animated
                // images run, and handing over the old controller lets Fresco reuse it when the
                // holder is recycled.
                AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setAutoPlayAnimations(true);
                AbstractDraweeControllerBuilder uriBuilder = ((PipelineDraweeControllerBuilder) builder)
                        .setUri(DomainConfig.buildGiftImageUrl(Integer.valueOf(item.getGiftid())));
                uriBuilder.setOldController(holder.image.getController());
                AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) uriBuilder).build();
                holder.image.setController(controller);
            } else {
                content = item.getContent();
                contentColor = 0xFF999999;
                // GONE is needed so that a recycled holder that last showed a gift does not keep
                // its image.
                holder.image.setVisibility(View.GONE);
            }

            // The name span and the content span both get a LinkTextHandler on the same TextView
            // with the shared listener, so a tap on either calls onLinkClick. CommentLinkHandler
            // tells them apart by whether the link contains the nickname.
            TextSpanBuilder span = new TextSpanBuilder();
            ColoredText uName = new ColoredText(item.getUname() + ":  ", 0xFF333333);
            uName.setHandler(new LinkTextHandler(holder.content, linkListener, false));
            span.append(uName);
            ColoredText coloredContent = new ColoredText(content, contentColor);
            coloredContent.setHandler(new LinkTextHandler(holder.content, linkListener, false));
            span.append(coloredContent);

            // When the comment's uid equals the text form of SessionState's getSex() value, the
            // row is tagged with ownerUid instead of the comment's own uid. CommentLinkHandler
            // reads this tag and repeats the same comparison before opening a chat.
            if(item.getUid().equals(""+ SessionState.getInstance().getSex())){
                holder.content.setTag(R.id.room_msg_tag_uid, ownerUid);
            }else{
                holder.content.setTag(R.id.room_msg_tag_uid, item.getUid());
            }

            // Both tags must be in place before any tap, because CommentLinkHandler casts them
            // back to String.
            holder.content.setTag(R.id.room_msg_tag_nickname, item.getUname());
            holder.content.setText(span.build());
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sweet_circle_comment_item, parent, false);
        return new CommentViewHolder(view);
    }


    /**
     * Does the same lookups as CommentItemViewHolder and applies the same width cap: defaultMargin
     * minus 80 dp (15+13+12+40) in pixels. For example, 1080 minus 240 at density 3 gives 840.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        SimpleDraweeView image;

        public CommentViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.sweet_circle_comment_item_content);
            image = itemView.findViewById(R.id.sweet_circle_comment_item_img);
            CustomTextViewLayout textLayout = itemView.findViewById(R.id.sweet_circle_comment_item_text_layout);
            int maxWidth = (int) (DefaultSizes.defaultMargin - ScreenUtil.dip2px(15 + 13 + 12 + 40));
            textLayout.setMaxWidth(maxWidth);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list only
     * show after another notify call. notifyDataSetChanged rebinds every row.
     */
    public void updateData(String uid, List<SweetCircleComment> comments) {
        this.ownerUid = uid;
        this.comments = comments;
        notifyDataSetChanged();
    }

}
