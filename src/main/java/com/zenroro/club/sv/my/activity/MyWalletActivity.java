/*
 * Shows the user's wallet balances and a tabbed list of transaction records, with the layout and
 * actions chosen by SessionState's getScore(). onCreate builds one TransactionFragment per tab
 * type and hands the titles array to the SlidingTabLayout, so mFragments and tabTitles must keep
 * the same length and order. onResume calls loadWallet, which posts the login parameters to
 * /user/wallet with a WalletCoinCallback, so the balances reload each time the screen comes back
 * to the front.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.my.view.TransactionFragment;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backButton;
	/**
	 * goldNum and energyOrBeanNum are package-visible and are only looked up here, never filled.
	 */
	TextView goldNum;
	private TextView operateButton;

	TextView energyOrBeanNum;
	private TextView energyOrBeanLabel;

	private RelativeLayout rightTextButton;
	/**
	 * The four titles used when getScore() is 1; onCreate replaces the array with five titles
	 * otherwise.
	 */
	private String[] tabTitles = new String[] { "全部", "获得", "消耗", "充值" };
	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;
	private WalletPagerAdapter pagerAdapter;
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

	public void loadWallet() {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/wallet"), 
                new RequestParams(params), new WalletCoinCallback(MyWalletActivity.this, CoinResponse.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back returns RESULT_OK with an empty intent before closing.
		case R.id.top_back:
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		case R.id.top_right_text:
			startActivity(RechargeActivity.createIntent(this, "wallet"));
			break;
		case R.id.operateTv:
			// Score 1 opens recharge, as the top-right button does. Other users get a web page
			// titled my_income, using the make_url stored in the file_settings preferences when it
			// is non-empty and the /event/make page otherwise.
			if (SessionState.getInstance().getScore() == 1) {
				startActivity(RechargeActivity.createIntent(this, "wallet"));
			} else {
				Intent intent = new Intent(this, BannerWebViewActivity.class);
				String make = (String) SpUtils.getInstance(this, "file_settings").get("make_url", "");
				if (!TextUtils.isEmpty(make))
					intent.putExtra("hall_master_data", make);
				else
					intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/make"));
				intent.putExtra("title", getString(R.string.my_income));
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywallet);
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		operateButton = (TextView) findViewById(R.id.operateTv);
		rightTextButton = (RelativeLayout) findViewById(R.id.top_right_text);
		backButton.setOnClickListener(this);
		rightTextButton.setOnClickListener(this);
		goldNum = (TextView) findViewById(R.id.recharge_my_gold_num);
		energyOrBeanNum = (TextView) findViewById(R.id.energyOrBeanNumTv);
		energyOrBeanLabel = (TextView) findViewById(R.id.energyOrBeanTv);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabLayout = (SlidingTabLayout) findViewById(R.id.navig_tab);

		// Score 1 gets four tabs: all, get, cost, pay. Any other value puts cash between cost and
		// pay for five, matching the five-title array set just before.
		if (SessionState.getInstance().getScore() == 1) {
			mFragments.add(TransactionFragment.newInstance("all"));
			mFragments.add(TransactionFragment.newInstance("get"));
			mFragments.add(TransactionFragment.newInstance("cost"));
			mFragments.add(TransactionFragment.newInstance("pay"));
		} else {
			tabTitles = new String[] { "全部", "获得", "消耗", "收益", "充值" };
			mFragments.add(TransactionFragment.newInstance("all"));
			mFragments.add(TransactionFragment.newInstance("get"));
			mFragments.add(TransactionFragment.newInstance("cost"));
			mFragments.add(TransactionFragment.newInstance("cash"));
			mFragments.add(TransactionFragment.newInstance("pay"));
		}
		pagerAdapter = new WalletPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one alive; with five tabs, showing the third
		// keeps the second and fourth as well.
		viewPager.setOffscreenPageLimit(1);
		// Runs after setAdapter so the tab layout can read the pager's pages; the titles passed
		// here must be as many as mFragments.
		tabLayout.setViewPager(viewPager, tabTitles);
		// The same score test picks the button text, the balance label and whether the top-right
		// recharge button shows.
		if (SessionState.getInstance().getScore() == 1) {
			operateButton.setText("充值");
			energyOrBeanLabel.setText("能量");
			rightTextButton.setVisibility(View.GONE);
		} else {
			operateButton.setText("提现");
			energyOrBeanLabel.setText("恋爱豆");
			rightTextButton.setVisibility(View.VISIBLE);
		}
		operateButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadWallet();
	}

	/**
	 * Serves the prebuilt fragments by index; getPageTitle reads tabTitles at the same index, so a
	 * missing title throws ArrayIndexOutOfBoundsException.
	 */
	private class WalletPagerAdapter extends FragmentPagerAdapter {

		public WalletPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}
}
