package com.zenroro.club.sv.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.DialogCallback;
import com.zenroro.club.sv.base.ui.view.dialog.InterceptAgreementDialog;
import com.zenroro.club.sv.base.ui.view.dialog.LogoutDialog;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.live.hall.HomeFragment;
import com.zenroro.club.sv.message.MessageFragment;
import com.zenroro.club.sv.message.selection.SelectionManager;
import com.zenroro.club.sv.newlike.fragment.NewLikeFragment;
import com.zenroro.club.sv.userinfo.MyFragment;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * 首页: hosts the live, recommend, message and me tabs and the bottom bar that switches them. The
 * extra "tab" (live, recommend, msg, my) picks the first tab; "jump_key" and "jump_vlaue" open a deep
 * link on top.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private static final List<String> TABS = Arrays.asList("live", "recommend", "msg", "my");
    private static final int[] TAB_VIEWS = {R.id.home_tab_live, R.id.home_tab_recommend, R.id.home_tab_msg, R.id.home_tab_my};

    private final Fragment[] fragments = new Fragment[TABS.size()];
    private int currentTab = -1;
    /** The messages tab shows the total unread count that the conversation list reports. */
    private final SelectionManager.SelectionListener unreadListener = state -> ((TextView) findViewById(R.id.home_tab_msg))
            .setText(state.getValue() > 0 ? getString(R.string.home_tab_msg_unread, state.getValue()) : getString(R.string.home_tab_msg));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SelectionManager.getInstance().addListener(unreadListener);
        for (int id : TAB_VIEWS) {
            findViewById(id).setOnClickListener(this);
        }
        int tab = TABS.indexOf(getIntent().getStringExtra("tab"));
        selectTab(tab < 0 ? 0 : tab);

        String jumpKey = getIntent().getStringExtra("jump_key");
        if (!TextUtils.isEmpty(jumpKey)) {
            DeepLinkRouter.handleDeepLink(new WeakReference<>(this), jumpKey, getIntent().getStringExtra("jump_vlaue"));
        }
        if (!(Boolean) SpUtils.getInstance(this, "file_settings").get("privacy_agreed", false)) {
            showPrivacyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        SelectionManager.getInstance().removeListener(unreadListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            if (TAB_VIEWS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows the fragment of the given tab, creating it on first use, and hides the one shown before.
     */
    void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            fragments[currentTab].setUserVisibleHint(false);
            findViewById(TAB_VIEWS[currentTab]).setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.home_container, fragments[index], TABS.get(index));
        } else {
            transaction.show(fragments[index]);
        }
        // the tabs load their data when they become visible to the user, as in a pager: once the
        // transaction has run and the tab's view (with its own pages) has been laid out
        Fragment shown = fragments[index];
        transaction.runOnCommit(() -> findViewById(R.id.home_container).post(() -> shown.setUserVisibleHint(true)));
        transaction.commit();
        findViewById(TAB_VIEWS[index]).setSelected(true);
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return NewLikeFragment.newInstance();
            case 2:
                return new MessageFragment();
            default:
                return MyFragment.newInstance();
        }
    }

    /**
     * The privacy policy, to agree to before using the app. Declining asks whether to log out;
     * declining that shows this again.
     */
    void showPrivacyDialog() {
        new InterceptAgreementDialog(this, DomainConfig.getNewsBannerUrl(), new DialogCallback() {
            @Override
            public void onPositive() {
                SpUtils.getInstance(HomeActivity.this, "file_settings").put("privacy_agreed", true);
            }

            @Override
            public void onNegative() {
                new LogoutDialog(HomeActivity.this, new LogoutDialogListener(HomeActivity.this)).show();
            }
        }).show();
    }
}
