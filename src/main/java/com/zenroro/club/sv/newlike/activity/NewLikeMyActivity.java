/*
 * Screen listing items related to the user, loaded page by page from the server into an
 * LRecyclerView. initView wires the adapter and the refresh and load-more listeners, onCreate sets
 * the request path and fetches page 1, and NewLikeResponseHandler hands replies back to
 * showRecommendList or updateEmptyState. The listeners and the handler all read and change the
 * shared pageNum, which decides whether a reply replaces the list or is appended to it.
 * lastPosition tracks the last clicked item so onResume can redraw the list, and onStop releases
 * the AudioPlayer singleton.
 */
package com.zenroro.club.sv.newlike.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.bean.recyclerview.RecyclerViewMainAdapter;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.newlike.voice.AudioPlayer;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//和我相关列表。
public class NewLikeMyActivity extends BaseActivity implements View.OnClickListener {
    //view
    LRecyclerView recyclerView;
    /**
     * Empty-state view. updateEmptyState shows it for states 1 and 2 and hides it for state 0.
     */
    private View noContentView;
    private RelativeLayout backLayout;
    private TextView titleView;
    private TextView seeButton;
    //adapter
    RecyclerViewMainAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter = null;

    //data
    private List<Visitable> visitables = new ArrayList<>();
    private String requestPath;
    private ModeSwitchListener modeListener;
    /**
     * Page to request next, starting at 1. The refresh and load-more listeners and
     * NewLikeResponseHandler all read or change it, and a value of 1 means a reply replaces the
     * list.
     */
    int pageNum=1;


    int lastPosition = -1; // 上一个item 锁语音播放的位置


    /**
     * Posts page pageNum of requestPath; the reply goes to NewLikeResponseHandler. With no network
     * it shows a toast; on page 1 it also hides the list behind the empty view, and on a later
     * page it steps pageNum back so the next load-more asks for the same page.
     */
    final void requestData() {
        if (NetworkUtils.getNetworkType(NewLikeMyActivity.this) == -1) {
            CommonUtils.showToastMessage( "没有网络连接,请检查你的网络环境");
            // Ends the pull or load-more indicator even though no request was sent.
            recyclerView.refreshComplete(0);
            if(pageNum==1){
                updateEmptyState(2);
                recyclerView.setVisibility(View.GONE);
            } else {
                // Undoes the increment made by NewLikeLoadMoreListener, so the next load-more asks
                // for the same page again; for example, pageNum 3 goes back to 2 and the retry
                // asks for 3.
                pageNum--;
            }
            return;

        }
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // pageNum is sent as a decimal string, e.g. page=2.
        params.put("page", "" + pageNum);

        HttpClientManager.postWithBuvid(DomainConfig.buildUrl(requestPath), new RequestParams(params),
                new NewLikeResponseHandler(NewLikeMyActivity.this, NewLikeResponse.class));
    }
/**
 * 设置空数据状态相关的布局显示
 * 针对第一页做的。
 */
    final void updateEmptyState(int state){
        // States 1 and 2 set the same visibility and differ only in their callers: 1 is used for a
        // reply with no data, and 2 for no network or a failed request.
        if(state==0){
            noContentView.setVisibility(View.GONE);

        }else if(state==1){
            noContentView.setVisibility(View.VISIBLE);
        }else if(state==2){
            //status code ==0 or exp
            noContentView.setVisibility(View.VISIBLE);
        }
    }




    public void initView() {



        titleView = (TextView) findViewById(R.id.new_nearby_title);
        titleView.setText("和我相关");
        backLayout = (RelativeLayout) findViewById(R.id.topaddchat_back);
        backLayout.setOnClickListener(NewLikeMyActivity.this);
        seeButton = (TextView) findViewById(R.id.iv_nearby_to_hall_see);
        seeButton.setOnClickListener(this);
        recyclerView = (LRecyclerView) findViewById(R.id.newlikenearby_lv);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // The factory receives this activity so item clicks can redraw adapter and update
        // lastPosition.
        NewLikeItemClickFactory listTypeFactory = new NewLikeItemClickFactory(this);
        adapter = new RecyclerViewMainAdapter(listTypeFactory, visitables);
        // The view holds the LRecyclerViewAdapter wrapper, while notifyDataSetChanged is called on
        // the inner adapter it wraps.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        recyclerView.setOnRefreshListener(new NewLikeRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new NewLikeLoadMoreListener(this));
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

         noContentView = findViewById(R.id.no_content_scrollview);
        // The empty view starts hidden until a reply says otherwise.
        updateEmptyState(0);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topaddchat_back:
                finish();
                break;

            case R.id.iv_nearby_to_hall_see:
                if (modeListener != null)
                    modeListener.switchMode(1);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_nearby_like_layout);
        initView();
        // This must be set before requestData, which builds its URL from requestPath; calling it
        // first would pass a null path.
        requestPath = "/v1-1/match/my_list";
        requestData();


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {

                // Redraws only when an item was clicked since the last resume. lastPosition is
                // then cleared, so the next resume skips the redraw unless another click happens.
                if (lastPosition >= 0) {
                    adapter.notifyDataSetChanged();
                }

        }
        lastPosition = -1;
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Releases the AudioPlayer singleton each time the screen stops.
        AudioPlayer.getInstance().release();
    }
    /**
     * 刷新列表。
     */
    final void showRecommendList(List<RecommendItem> list) {
        // On page 1 the list is shown again, the empty view hidden and the old items cleared, so
        // the reply replaces them. Later pages only append; for example, page 2 with 10 items
        // grows a 10-item list to 20.
        if(pageNum==1){

            recyclerView.setVisibility(View.VISIBLE);
            updateEmptyState(0);
            visitables.clear();//首页
        }
        // A null or empty list adds nothing, but on page 1 it still leaves the cleared, empty list
        // on screen.
        if (list != null && list.size() > 0) {
            visitables.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Receives switchMode(1) from the see button when modeListener is set.
     */
    public interface ModeSwitchListener {
        void switchMode(int mode);
    }

}
