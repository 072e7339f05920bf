/*
 * Asks the user to rate a chat with another user and posts the rating. The constructor inflates
 * the layout, wires three mood choices plus a submit and a close button, and, when tags are given,
 * adds a three-column grid of selectable tags through JudgeAdapter. The choice and submit
 * listeners are separate classes built with this dialog. selectJudge keeps the highlighted image
 * in step with selectedJudge, and submitJudge turns that index and the adapter's selected tags
 * into the request. Back and outside touches cannot cancel the dialog.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.GridSpacingDecoration;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知用户去评分
 */
public class JudgeDialog extends Dialog {

    /**
     * Indexes 0, 1 and 2 line up across both arrays and with the value of selectedJudge.
     */
    private View[] judgeViews = new View[3];

    private ImageView[] judgeImages = new ImageView[3];

    /**
     * -1 means nothing has been chosen yet, and submitJudge then sends a score of "0".
     */
    private int selectedJudge = -1;

    private Context context;

    private int uid;

    private int rtId;

    private List<String> tags;
    
    /**
     * Created only when tags is non-empty, so it may be null.
     */
    private JudgeAdapter adapter;


    public JudgeDialog(Context context, int uid, int rtId, List<String> tags) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.uid = uid;
        this.rtId = rtId;
        this.tags = tags;
        initWindow();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_judge);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            initViews();
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    private void initViews() {
        judgeViews[0] = findViewById(R.id.dialog_judge_kaixin_layout);
        judgeViews[1] = findViewById(R.id.dialog_judge_yiban_layout);
        judgeViews[2] = findViewById(R.id.dialog_judge_nanshou_layout);

        SelectFirstListener selectFirstListener = new SelectFirstListener(this);
        judgeViews[0].setOnClickListener(selectFirstListener);
        judgeViews[1].setOnClickListener(new SelectSecondListener(this));
        judgeViews[2].setOnClickListener(new SelectThirdListener(this));

        judgeImages[0] = (ImageView) findViewById(R.id.dialog_judge_kaixin_img);
        judgeImages[1] = (ImageView) findViewById(R.id.dialog_judge_yiban_img);
        judgeImages[2] = (ImageView) findViewById(R.id.dialog_judge_nanshou_img);

        View submitView = findViewById(R.id.dialog_judge_ok_btn);
        submitView.setOnClickListener(new SubmitListener(this));

        View cancelView = findViewById(R.id.dialog_judge_close_btn);
        cancelView.setOnClickListener(new CancelListener(this));

        // A null or empty tag list leaves the grid untouched and adapter null.
        if (tags != null && tags.size() > 0) {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dialog_judge_recyclerview);
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            adapter = new JudgeAdapter(context);
            adapter.setItems(tags);
            recyclerView.setAdapter(adapter);
            // The decoration is given the same span count, 3, as the layout manager.
            recyclerView.addItemDecoration(new GridSpacingDecoration(3, 0, 16, 12));
        }
    }


    /**
     * Re-selecting the current index returns early. Otherwise each image gets its clicked drawable
     * if its index matches and its normal drawable if not, so exactly one is highlighted for an
     * index from 0 to 2 and none for any other value.
     */
    final void selectJudge(int index) {
        if (selectedJudge == index) {
            return;
        }
        selectedJudge = index;
        for (int i = 0; i < judgeImages.length; i++) {
            if (i == 0) {
                if (i == index) {
                    judgeImages[i].setImageResource(R.drawable.dialog_judge_kaixin_click);
                } else {
                    judgeImages[i].setImageResource(R.drawable.dialog_judge_kaixin_normal);
                }
            } else if (i == 1) {
                if (i == index) {
                    judgeImages[i].setImageResource(R.drawable.dialog_judge_yiban_click);
                } else {
                    judgeImages[i].setImageResource(R.drawable.dialog_judge_yiban_normal);
                }
            } else if (i == 2) {
                if (i == index) {
                    judgeImages[i].setImageResource(R.drawable.dialog_judge_nanguo_click);
                } else {
                    judgeImages[i].setImageResource(R.drawable.dialog_judge_nanguo_normal);
                }
            }
        }
    }


    final void submitJudge() {
        HashMap<String, String> map = CommonUtils.getLoginParams();
        map.put("tuid", "" + uid);
        map.put("rt_id", "" + rtId);
        // The index maps to 5, 3 or 1; for example, index 1 gives 5 - 1*2 = 3.
        map.put("score", selectedJudge == -1 ? "0" : String.valueOf(5 - selectedJudge * 2));

        StringBuilder sb = new StringBuilder();
        // 没有标签时不会创建 adapter
        if (adapter != null) {
            List<String> items = adapter.getSelectedItems();
            for (String item : items) {
                sb.append(item).append(",");
            }
        }
        // Each tag is followed by a comma, so the last character is cut off: tags "a" and "b" give
        // "a,b,", which is sent as "a,b". No selected tags give an empty rate.
        String str = sb.toString();
        String rate = str.length() == 0 ? "" : str.substring(0, str.length() - 1);
        map.put("rate", rate);

        String path = DomainConfig.buildUrl("/social/im/rate");
        // The response goes to SubmitCallback with this dialog and is parsed as HttpBaseResponse.
        HttpClientManager.postWithBuvid(path, new RequestParams(map), new SubmitCallback(this, HttpBaseResponse.class));
    }


    /**
     * Binds the tag list into the grid and keeps the picked tags in selectedItems, which
     * submitJudge reads. The items list is held by reference, not copied.
     */
    class JudgeAdapter extends RecyclerView.Adapter<JudgeViewHolder> {

        private List<String> items;

        private Context context;

        private LayoutInflater inflater;

        JudgeAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // An unset list shows no cells.
            return items == null ? 0 : items.size();
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        @Override
        public JudgeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.avchat_judge_item_layout, viewGroup, false);
            JudgeViewHolder vh = new JudgeViewHolder(view);

            vh.container = view.findViewById(R.id.avchat_judge_item_layout);
            vh.text = (TextView) view.findViewById(R.id.avchat_judge_item_text);
            return vh;
        }


        /**
         * Membership uses String equality, so two equal tags share one selection state.
         */
        List<String> selectedItems = new ArrayList<>();

        List<String> getSelectedItems() {
            return selectedItems;
        }

        @Override
        public void onBindViewHolder(JudgeViewHolder vh, int i) {
            // Each bind installs a fresh click listener for that cell's tag and picks the
            // background and text colour by whether the tag is in selectedItems. Any exception is
            // logged, and the cell may be left partly bound.
            try {
                String item = items.get(i);
                vh.container.setOnClickListener(new SelectItemClickListener(this, item));
                vh.text.setText(item);
                if (selectedItems.contains(item)) {
                    vh.container.setBackgroundResource(R.drawable.shape_rect_corners_50_main_btn_color);
                    vh.text.setTextColor(context.getResources().getColor(R.color.main_btn_text_color));
                } else {
                    vh.container.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_dddddd);
                    vh.text.setTextColor(context.getResources().getColor(R.color.gray_99));
                }
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
        }
    }


    /**
     * Holds the clickable container and the text view, which onCreateViewHolder fills in right
     * after construction.
     */
    class JudgeViewHolder extends RecyclerView.ViewHolder {

        View container;

        TextView text;

        public JudgeViewHolder(View view) {
            super(view);
        }
    }
}
