/*
 * Screen for looking up a user by a typed id. The keyboard's search action posts the text as
 * numid, and SearchUserResponseHandler either fills resultList or shows emptyLayout. The view
 * fields are package-private so that handler can switch their visibility and replace resultAdapter
 * directly.
 */
package com.zenroro.club.sv.newlike.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.SearchResultResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.newlike.adapter.SearchResultAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

//搜索用户
public class SearchUserActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * The text typed here is sent as numid when the keyboard's search action fires.
     */
    EditText inputField;
    private TextView searchButton;

    SearchResultAdapter resultAdapter;
    ListView resultList;
    RelativeLayout emptyLayout;
    View resultView;


    /**
     * Toggles the soft keyboard with SHOW_FORCED. Because it toggles, a call while the keyboard is
     * already showing hides it. onCreate and every successful search reply call it.
     */
    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean msg = imm.isActive();
        if (msg) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void initView() {
        searchButton = (TextView) findViewById(R.id.searchbtn);
        inputField = (EditText) findViewById(R.id.input);
        inputField.setOnEditorActionListener(this);

        resultList = (ListView) findViewById(R.id.search_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.search_null);
        resultView = findViewById(R.id.view);
        searchButton.setOnClickListener(this);
        inputField.setFocusable(true);
        inputField.requestFocus();
        inputField.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Posts numid to /user/search. The reply goes to SearchUserResponseHandler, which builds a
     * fresh adapter from the returned data.
     */
    public void searchUser(String numid) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("numid", numid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/search"), new RequestParams(params),
                new SearchUserResponseHandler(SearchUserActivity.this, SearchResultResponse.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchbtn:
                // The searchbtn view closes the screen rather than searching; searches start only
                // from the keyboard action.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_layout);
        initView();
        // Runs after initView, once inputField has requested focus.
        showKeyboard();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action with non-empty text sends a request. Returning true consumes
        // every editor action, including other action ids.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(v.getText().toString())) {
                searchUser(v.getText().toString());
            }
        }
        return true;
    }

}
