/*
 * Binds ranking entries from a CouponClass list to rows with a rank number, a round avatar, a
 * nickname, and either a chat button or an animated live indicator chosen by getIsLive. Rows are
 * recycled through a ViewHolder2 kept in the view tag, so every view and listener is set again on
 * each getView call. Tapping a row opens a profile or a mystery dialog, and tapping chat starts a
 * private chat. Tapping the live indicator posts a chat-room info request, and its
 * ChatRoomMasterInfoCallback opens the room player with this adapter's context.
 */
package com.zenroro.club.sv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.widget.dialog.MysteryDialog;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

public class FashionRankingAdapter extends BaseAdapter {

	/**
	 * Package-private so ChatRoomMasterInfoCallback can read it; it inflates rows and starts
	 * activities, so it must be able to start an Activity.
	 */
	Context context;
	private List<CouponHttpResponse.CouponClass> coupons;
	private int rankType;
	private int roomType;

	public FashionRankingAdapter(List<CouponHttpResponse.CouponClass> coupons,Context context,int rankType,int roomType){
		super();
		// Kept by reference, not copied, so a caller that changes the list must call
		// notifyDataSetChanged.
		this.coupons = coupons;
		this.context = context;
		this.rankType = rankType;
		this.roomType = roomType;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids follow list order rather than the entry.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder2 holder = null;
		// With no row to recycle, inflate one and cache its child views in a ViewHolder2 on the
		// tag; otherwise reuse the cached holder.
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.fashion_ranking_list_layout, null);
			holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.parentRl);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.userHeadImg);
			holder.nameText = (TextView) convertView.findViewById(R.id.userNameTv);
			holder.chatText = (TextView) convertView.findViewById(R.id.chatTv);
			holder.rankText = (TextView) convertView.findViewById(R.id.rankingTv);
			holder.animationView = (SimpleDraweeView) convertView.findViewById(R.id.animation_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// Final so the click listeners below capture this row's entry; they are replaced on each
		// bind, so a recycled row never acts on its previous entry.
		final CouponHttpResponse.CouponClass coupon = coupons.get(position);

		// rank numbers start at 2; ranks below 4 are highlighted
		if (position + 2 < 4) {
			// Position 0 shows "NO.2" and position 1 shows "NO.3" in the highlight color; position
			// 2 shows a plain black "4".
			holder.rankText.setText("NO." + (position + 2));
			holder.rankText.setTextColor(Color.parseColor("#FF8469"));
		} else {
			holder.rankText.setText((position + 2) + "");
			holder.rankText.setTextColor(Color.BLACK);
		}

		// A null or empty appface shows the default face, so a recycled row never keeps the
		// previous avatar.
		loadAvatar(coupon,holder.avatarImage);
		holder.nameText.setText(coupon.getNickname());

		// Only an isLive of exactly 0 shows the chat button; any other value shows the live
		// animation. Each branch sets both visibilities so a recycled row switches cleanly.
		if (coupon.getIsLive() == 0) {
			holder.chatText.setVisibility(View.VISIBLE);
			holder.animationView.setVisibility(View.GONE);
		} else {
			holder.chatText.setVisibility(View.GONE);
			holder.animationView.setVisibility(View.VISIBLE);
			// animated live indicator loaded from a bundled resource
			AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
			controller.setAutoPlayAnimations(true);
			final Uri uri = Uri.parse("res://" + context.getPackageName() + "/2131232196");
			AbstractDraweeControllerBuilder uriController = ((PipelineDraweeControllerBuilder) controller).setUri(uri);
			// Passing the view's current controller lets Fresco reuse it when the row is rebound.
			uriController.setOldController(holder.animationView.getController());
			AbstractDraweeController animationController = ((PipelineDraweeControllerBuilder) uriController).build();
			holder.animationView.setController(animationController);
		}

		holder.parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (coupon != null) {
					// A mystery entry only opens MysteryDialog; no profile is opened and nothing
					// is tracked.
					if (coupon.getIsmystery() == 1) {
						MysteryDialog dialog = new MysteryDialog(context);
						dialog.show();
					} else {
						Intent intent = null;
						// The profile screen class depends on the variant reported by
						// LoginManager; both receive the same touid, numid and appface extras.
						if(LoginManager.getInstance().isGroupAppVariant()){
							intent = new Intent(context, FashionUserInfoActivity.class);
						}else{
							intent = new Intent(context, UserInfoActivity.class);
						}
						AnalyticsTracker.getInstance().trackMainPage("ranking",AnalyticsTracker.rankingModule,coupon.getUid()+"");
						intent.putExtra("touid", coupon.getUid());
						intent.putExtra("numid", coupon.getNumid());
						intent.putExtra("appface", coupon.getAppface());
						context.startActivity(intent);
					}
				}
			}
		});
		holder.chatText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (coupon != null) {
					if (coupon.getIsmystery() == 1) {
						// Mystery entries get a toast instead of a chat.
						CommonUtils.showToast(context,"不支持和神秘人聊天哦");
					} else {
						SessionLauncher.startP2PChat(context, coupon.getUid() + "", null, coupon.getNickname());
					}
				}
			}
		});
		holder.animationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user's uid is sent as the roomid of the chat-room info request.
				loadChatRoomInfo(String.valueOf(coupon.getUid()));
			}
		});

		return convertView;
	}

	/**
	 * A non-empty appface goes to CommonUtils.loadCircleImage with the default face as
	 * placeholder.
	 */
	private void loadAvatar(CouponHttpResponse.CouponClass coupon, ImageView imageView) {
		String appface = coupon.getAppface();
		if (appface != null && appface.length() > 0) {
			CommonUtils.loadCircleImage(context,appface,R.drawable.default_newblogfaceico,imageView);
		} else {
			imageView.setImageResource(R.drawable.default_newblogfaceico);
		}
	}

	/**
	 * Child views looked up once per inflated row and kept in the row's tag.
	 */
	class ViewHolder2 {
		RelativeLayout parentLayout;
		ImageView avatarImage;
		TextView nameText;
		TextView chatText;
		TextView rankText;
		SimpleDraweeView animationView;
	}

	/**
	 * Adds roomid to the login params from CommonUtils and posts to the chat-room info endpoint.
	 * The reply arrives later in ChatRoomMasterInfoCallback, which opens the player only for
	 * result 1.
	 */
	private void loadChatRoomInfo(String uid){
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("roomid",uid);
		RequestParams requestParams = new RequestParams(params);
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"),
				requestParams, new ChatRoomMasterInfoCallback(this,ChatRoomUserInfoResponse.class));
	}

}
