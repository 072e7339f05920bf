/*
 * Vertical list of the room's current link-mic users. getList posts the login parameters plus the
 * current room id to the list endpoint, and ListCallback passes the reply to setList, which
 * refills the shared list, refreshes the adapter and hides the whole view when the list is empty.
 * A click on an avatar goes through ListItemClickListener to the RoomPanel set by
 * setOnUpdateRoomInfoListener, which opens that user's card. Every constructor runs initView, so
 * the adapter exists before any list update.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.zenroro.club.sv.bean.http.LianMaiListResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.chatroom.panel.RoomPanel;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 连麦人列表
public class LianMaiListView extends LinearLayout{
	
	private RecyclerView mRecyclerView;
	
    /**
     * Shared with the adapter and with ListItemClickListener; setList changes it only in place, so
     * the adapter keeps seeing the same list object.
     */
    List<LianMaiListResponse.LianMaiInfo> mList = new ArrayList<>();
    	
    private LianMaiListAdapter mAdapter;

	private Context mContext;

	/**
	 * Null until setOnUpdateRoomInfoListener is called, and avatar clicks are ignored while it is
	 * null.
	 */
	RoomPanel mUpdateListener;

	public LianMaiListView(Context context) {
		super(context);
		initView(context);
	}

	public void getList() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("roomid", "" + RoomSession.getInstance().getRoomId());
		String url = DomainConfig.buildUrl("/live/linkmic/getlist");
		HttpClientManager.postWithBuvid(url, new RequestParams(params), new ListCallback(this, LianMaiListResponse.class));
	}

	public void setOnUpdateRoomInfoListener(RoomPanel listener) {
		mUpdateListener = listener;
	}

	private void initView(Context context) {
		mContext = context;

		View root = LayoutInflater.from(context).inflate(R.layout.room_lianmai_list_layout, this, true);
		
		mRecyclerView = (RecyclerView) root.findViewById(R.id.room_lianmai_list_view);
        
        mAdapter = new LianMaiListAdapter(
        		context, 
        		mList,
        		new ListItemClickListener(this));

        mRecyclerView.setAdapter(mAdapter);
        
        SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(context);
        layoutManager.setOrientation(SmoothLinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

		mRecyclerView.addItemDecoration(new ItemOffsetDecoration(this));
	}

	public LianMaiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LianMaiListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LianMaiListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * A null list counts as empty: the view clears itself and hides.
	 */
	void setList(List<LianMaiListResponse.LianMaiInfo> list) {
		mList.clear();
		if (list != null) {
			mList.addAll(list);
		}
		// Visibility follows the new size: with one or more users the view is shown, and with zero
		// it is set to GONE so it takes no space.
		mAdapter.notifyDataSetChanged();
        if (mList.size() > 0) {
			setVisibility(VISIBLE);
		} else {
	        setVisibility(GONE);
		}
	}

	public void clearList() {
		setList(null);
	}
}
