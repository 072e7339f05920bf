/*
 * Host-side dialog for managing link-mic. It shows a pull-to-refresh list of linked users, an
 * on/off switch for accepting link-mic, and an empty view. setRoomId stores the room and fetches
 * the list through ManageListCallback, and pulling down fetches it again. Tapping a row's remove
 * control opens a confirmation, and confirming sends a deny request whose DenyCallback removes
 * that user locally. Tapping the switch posts the opposite of the current state, and
 * StatusCallback flips the flag, the icon and the saved preference only after the server agrees.
 * The callbacks change the package-visible fields directly.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.LiveManageBean;
import com.zenroro.club.sv.bean.http.LiveManageResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LianMaiManageDialog extends Dialog implements LianmaiListAdapter.OnRemoveListener, View.OnClickListener {

    Context mContext;
    
    /**
     * Backing list shared with the adapter; the callbacks clear it, refill it or remove from it,
     * and then notify the adapter.
     */
    List<LiveManageBean> mBeans = new ArrayList<>();    
    	
	private String mRoomId;

    private ListView mListView;
    /* package */ LianmaiListAdapter mAdapter;
    
    /* package */ PullToRefreshListView mRefreshView;

    /**
     * Switch state as last confirmed by the server; the shown code changes it only in
     * StatusCallback after a successful reply.
     */
    boolean mLinkMicEnabled;
    /* package */ ImageView mStatusView;
    /* package */ View mEmptyView;

    /* package */ SpUtils mPrefs;

    public LianMaiManageDialog(Context context, boolean linkMisEnabled) {
        super(context, R.style.DialogStyleUPNoTranslucent);

        mContext = context;
        mLinkMicEnabled = linkMisEnabled;
        mPrefs = SpUtils.getInstance(context, "file_settings");
        initWindow();
    }

    @Override
	public void onClick(View v) {
    	switch (v.getId()) {
    	case R.id.live_lianmai_manager_bottom_layout:
    		dismiss();
    		break;
    	case R.id.live_lianmai_manager_status:
    		// The flag is not changed here; it flips only when the reply succeeds, so a failed
    		// request leaves both the state and the icon as they were.
    		requestStatusChange(!mLinkMicEnabled);
    		break;
    	}
	}

	@Override
    public void show() {

        super.show();

        // The tips dialog appears only on the first show: the stored flag defaults to true and is
        // set to false right after the tips are shown.
        boolean shouldShowTips = (boolean) mPrefs.get("start_live_lianmai_tips", true);
        if (shouldShowTips) {
            new TipsDialog(mContext).show();
            mPrefs.put("start_live_lianmai_tips", false);
        }
    }

    private void initWindow() {

        Window window = getWindow();

        if (null != window) {

            window.setContentView(R.layout.dialog_live_lianmai_manager_layout);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Width comes from a shared size constant, and the height fills the screen.
            lp.width = (int) DefaultSizes.defaultMargin;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            initViews();
        }
    }

    private void initViews() {
    	findViewById(R.id.top_back).setVisibility(View.GONE);
    	TextView title = (TextView) findViewById(R.id.top_title);
    	title.setText("连麦管理");
        View bottomn = findViewById(R.id.live_lianmai_manager_bottom_layout);
        bottomn.setOnClickListener(this);
        mStatusView = (ImageView)findViewById(R.id.live_lianmai_manager_status);
        if (mLinkMicEnabled) {
        	mStatusView.setImageResource(R.drawable.on);
        } else {
        	mStatusView.setImageResource(R.drawable.off);
        }
        mStatusView.setOnClickListener(this);
        mRefreshView = (PullToRefreshListView)findViewById(R.id.live_lianmai_manager_listview);
        mRefreshView.setPullLoadEnabled(false);
        mRefreshView.setScrollLoadEnabled(true);
        // No paging: pull-up loading is off and the list reports no more data, so only a pull-down
        // refresh fetches data.
        mRefreshView.setHasMoreData(false);
        mRefreshView.setOnRefreshListener(new ManageRefreshListener(this));

        mListView = mRefreshView.getRefreshableView();
        mAdapter = new LianmaiListAdapter(mContext, mBeans, this);
        mListView.setAdapter(mAdapter);

        mEmptyView = findViewById(R.id.live_lianmai_manager_empty);
    }

    /**
     * Setting the room also starts the first fetch; both the fetch and the deny request send this
     * id.
     */
    public void setRoomId(String roomId) {
    	mRoomId = roomId;
    	fetchManageList();
    }

    @Override
    public void onRemove(int position) {

    	// The position comes from the adapter row, so it indexes mBeans as the list was when that
    	// row was bound.
    	LiveManageBean bean = mBeans.get(position);

        LianMaiConfirmDialog dlg = new LianMaiConfirmDialog(mContext);
        dlg.showConfirm(
        		"你确定中断和"+bean.getNickname()+"的语音连麦吗！",
                "确定",
                new DenyClickListener( this, dlg, bean),
                "取消",
                new CancelClickListener(this, dlg));
        dlg.show();
    }

    /* package */ final void denyUser(int uid) {

		// The reply handler keeps the uid so it can find and remove that user from mBeans after a
		// successful reply.
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("tuid", "" + uid);
		params.put("roomid", "" + mRoomId);
		String url = DomainConfig.buildUrl("/live/linkmic/deny");
		HttpClientManager.postWithBuvid(url, new RequestParams(params), new DenyCallback(this, HttpBaseResponse.class, uid));
    }

    /* package */ final void fetchManageList() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("roomid", "" + mRoomId);
		String url = DomainConfig.buildUrl("/live/linkmic/mng");
		HttpClientManager.postWithBuvid(url, new RequestParams(params), new ManageListCallback(this, LiveManageResponse.class));
	}
	/**
	 * onOrOff is the requested new state, and it is mapped to the status value sent to the
	 * settings endpoint.
	 */
	private void requestStatusChange(boolean onOrOff) {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("type", "20");
		// 开启时 status 为 0，关闭时为 1
		if (onOrOff) {
			params.put("status", "0");
		} else {
			params.put("status", "1");
		}
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/set"), new RequestParams(params), new StatusCallback(this, HttpBaseResponse.class));
	}
}
