/*
 * Shows a paged list of fans messages with pull-up loading. loadData posts the current page
 * number, and FansMessageCallback reports back through showEmptyState and addMessages. The
 * package-private fields refreshListView, listView, loading and page are shared with that callback
 * and with the refresh listener. Page 1 is handled specially: it replaces the list and is the only
 * page whose failure or emptiness shows an empty-state panel.
 */
package com.zenroro.club.sv.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.pulltorefresh.PullToRefreshListView;
import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.friends.adapter.SystemMessageAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IMFansMessageListActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private View backView;
     PullToRefreshListView refreshListView;
     ListView listView;
     boolean loading;
    private SystemMessageAdapter adapter;
    private ScrollView emptyScrollView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * The list passed to the adapter; addMessages clears and appends to it in place before
     * notifying the adapter.
     */
    private List<MsgSystemOfficiResponse.MsgSystem> messages = new ArrayList();
     int page = 1;
    boolean hasMoreData = true;

    private void initViews() {
        this.refreshListView = (PullToRefreshListView) this.findViewById(R.id.im_fans_message_list_lv);
        // Pull-down loading is off and scroll-to-bottom loading is on, so more pages are requested
        // by scrolling.
        this.refreshListView.setPullLoadEnabled(false);
        this.refreshListView.setScrollLoadEnabled(true);
        this.listView = this.refreshListView.getRefreshableView();
        this.listView.setDividerHeight(0);
        this.adapter = new SystemMessageAdapter(this, this.messages);
        this.listView.setAdapter(this.adapter);
        this.emptyScrollView = this.findViewById(R.id.no_content_scrollview);
        this.emptyImage = this.findViewById(R.id.no_content_img);
        this.emptyText = this.findViewById(R.id.no_content_text);
        // Starts with the empty panel hidden until the first reply decides which state applies.
        this.showEmptyState(0);
        this.refreshListView.setOnRefreshListener(new IMFansListRefreshListener(this));
        this.backView = findViewById(R.id.top_back);
        this.titleView = findViewById(R.id.top_title);
        this.titleView.setText("我的粉丝");
        this.backView.setOnClickListener(this);
    }

    /**
     * 0 hides the panel, 1 shows the no-data image and text, and 2 shows the network image and
     * text. Any other value leaves the panel unchanged.
     */
    final void showEmptyState(int i) {
        if (i == 0) {
            this.emptyScrollView.setVisibility(View.GONE);
        } else if (i == 1) {
            this.emptyScrollView.setVisibility(View.VISIBLE);
            this.emptyImage.setImageResource(R.drawable.no_content_hall);
            this.emptyText.setText("暂无数据");
        } else if (i == 2) {
            this.emptyScrollView.setVisibility(View.VISIBLE);
            this.emptyImage.setImageResource(R.drawable.no_content_net);
            this.emptyText.setText("你的网络不好，请稍候重试");
        }
    }

    public void loadData() {
        // A network type of -1 is taken as no connection, and no request is sent in that case.
        if (NetworkUtils.getNetworkType(this) == -1) {
            CommonUtils.showToast(this, "没有网络连接,请检查你的网络环境");
            if (this.page == 1) {
                this.showEmptyState(2);
                this.listView.setVisibility(View.GONE);
            }
        } else {
            HashMap<String, String> params = CommonUtils.getLoginParams();
            // The page is sent as a decimal string, for example page 3 gives "3".
            params.put("page",""+page);
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/message/follow"), new RequestParams(params), new FansMessageCallback(this, MsgSystemOfficiResponse.class));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_back) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_imfans_message_list);
        this.initViews();
        this.loadData();
    }

    /**
     * A first page clears old rows, shows the list and hides the empty panel before appending. A
     * full page of 20 or more items keeps hasMoreData true, while 7 items or an empty list sets it
     * false. The refresh view is told the result either way, so scroll loading stops once a short
     * page arrives.
     */
    final void addMessages(List<MsgSystemOfficiResponse.MsgSystem> data) {
        if (this.page == 1) {
            this.listView.setVisibility(View.VISIBLE);
            this.showEmptyState(0);
            this.messages.clear();
        }
        if (data != null && data.size() > 0) {
            this.messages.addAll(data);
            this.adapter.notifyDataSetChanged();
            this.hasMoreData = data.size() < 20 ? false : true;
        } else {
            this.hasMoreData = false;
        }
        this.refreshListView.setHasMoreData(this.hasMoreData);
    }
}
