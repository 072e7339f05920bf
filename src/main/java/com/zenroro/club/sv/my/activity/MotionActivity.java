/*
 * Lets the user pick tags within one class, given by the "tagid" extra, and save the choice.
 * onCreate runs initView, which reads the extras and the preselected ids, then loadTags posts that
 * class id to get_all_tag with a MotionTagCallback. showTags marks the preselected tags and
 * attaches a TagAdapter and a MotionTagItemClickListener over the same list. The save button calls
 * saveTags, which sends selectedTagIds through updateTags to update_tag with a MotionSaveCallback.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.my.TagResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.my.view.TagAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MotionActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private RelativeLayout backButton;
	private RelativeLayout saveButton;
	private ListView listView;
	private int tagId;
	private String tagTitle;
	private int sex;
	TagAdapter tagAdapter;
	List<TagResponse.Tags> tags = new ArrayList<TagResponse.Tags>();
	/**
	 * Seeded from the SelectedtagId extra in initView; this list is exactly what saveTags sends.
	 */
	List<String> selectedTagIds = new ArrayList<String>();
	private List<String> intentTagIds = new ArrayList<String>();

	/**
	 * Joins the ids with commas and drops the trailing one, e.g. ["3","7"] builds "3,7," and sends
	 * "3,7". An empty selection sends a lone "," instead of an empty string.
	 */
	public void saveTags() {
		StringBuilder builder = new StringBuilder();
		if (selectedTagIds != null) {
			if (selectedTagIds.size() > 0) {
				for (int i = 0; i < selectedTagIds.size(); i++) {
					builder.append(selectedTagIds.get(i) + ",");
				}
				String str = builder.toString();
				str = str.substring(0, str.length() - 1);
				updateTags(tagId, str);
			} else {
				updateTags(tagId, ",");
			}
		}
	}

	public void initView() {
		// Null when the extra is absent, and showTags then leaves each tag's click state as it
		// came from the server.
		intentTagIds = getIntent().getStringArrayListExtra("SelectedtagId");
		if (intentTagIds != null) {
			selectedTagIds.addAll(intentTagIds);
			for (int i = 0; i < selectedTagIds.size(); i++) {
			}
		}
		sex = getIntent().getIntExtra("sex", 0);
		backButton = (RelativeLayout) findViewById(R.id.toptag_back);
		listView = (ListView) findViewById(R.id.listview_industry);
		titleView = (TextView) findViewById(R.id.tabtitle);
		listView = (ListView) findViewById(R.id.listview_tag);
		saveButton = (RelativeLayout) findViewById(R.id.toptag_save);
		tagTitle = getIntent().getStringExtra("tagtitle");
		tagId = getIntent().getIntExtra("tagid", 0);
		titleView.setText(tagTitle);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	public void showTags(List<TagResponse.Tags> tags) {
		if (intentTagIds != null) {
			// The inner loop stops at the first matching id with click true; each mismatch before
			// that sets false. A tag therefore ends true only if its id is in intentTagIds, e.g.
			// ids ["2","5"]: tag 5 gets false then true, and tag 9 gets false twice. An empty
			// intentTagIds leaves tags unchanged.
			for (int i = 0; i < tags.size(); i++) {
				for (int j = 0; j < intentTagIds.size(); j++) {
					if (String.valueOf(tags.get(i).getId()).equals(intentTagIds.get(j))) {
						tags.get(i).setClick(true);
						break;
					} else {
						tags.get(i).setClick(false);
					}
				}
			}
		}
		tagAdapter = new TagAdapter(this, tags);
		listView.setAdapter(tagAdapter);
		listView.setOnItemClickListener(new MotionTagItemClickListener(this, tags));
	}

	public void loadTags(final int classId) {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("class_id", ""+classId);
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/get_all_tag"),
                new RequestParams(params),new MotionTagCallback(this, TagResponse.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toptag_back:
			MotionActivity.this.finish();
			break;
		case R.id.toptag_save:
			saveTags();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_motion);
		initView();
		loadTags(tagId);
	}

	public void updateTags(final int id, final String tags) {
		HashMap<String, String> params = CommonUtils.getLoginParams();
		params.put("class_id", ""+id);
		params.put("tag", tags);
		HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/update_tag"),
				new RequestParams(params), new MotionSaveCallback(MotionActivity.this, HttpBaseResponse.class));
	}
}
