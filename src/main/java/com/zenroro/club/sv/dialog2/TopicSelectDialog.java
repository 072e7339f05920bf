/*
 * Dialog, sized to its content, that fetches a list of topics from the server, shows them as
 * tappable rows and sends the tapped topic to one target user. The constructor builds the window
 * and RecyclerView before calling loadTopics, so the adapter exists when LoadTopicsCallback fills
 * it, and a reload view repeats the fetch. A row tap goes through TopicItemClickListener to
 * sendTopic, whose SendTopicCallback closes the dialog on success. The fromIm flag adds from=im to
 * both requests.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.TopicResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

public class TopicSelectDialog extends Dialog {

    /**
     * Package-visible so the response callbacks can build toasts and follow-up dialogs from it.
     */
    Context context;
    /**
     * Read by LoadTopicsCallback. It is assigned only when getWindow returns a window during
     * setup.
     */
    TopicAdapter adapter;
    private String targetUid;
    private boolean fromIm;

    public TopicSelectDialog(Context context, String targetUid, boolean fromIm) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.targetUid = targetUid;
        this.fromIm = fromIm;
        // initWindow runs first so the adapter exists before the topic request is even sent.
        initWindow();
        loadTopics();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) return;
        window.setContentView(R.layout.dialog_huati_select);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.dialog_avchat_huati_update).setOnClickListener(new ReloadTopicsListener(this));
        findViewById(R.id.dialog_avchat_huati_close_btn).setOnClickListener(new DismissTopicListener(this));
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.dialog_avchat_huati_recyclerview);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new TopicAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts the topic id, the target uid and the login parameters to the topic send endpoint; for
     * an id of 7 the id parameter becomes the string "7". The dialog stays open until
     * SendTopicCallback handles the reply.
     */
    final void sendTopic(int id) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("id", "" + id);
        params.put("tuid", targetUid);
        if(fromIm) {
            params.put("from", "im");
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/topic/send"), new RequestParams(params), new SendTopicCallback(this, HttpBaseResponse.class));
    }

    /**
     * Each call sends a new request. A successful reply replaces the adapter's whole list, so
     * repeated reloads do not pile up duplicate rows.
     */
    final void loadTopics() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        if(fromIm) {
            params.put("from", "im");
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/topic/get"), new RequestParams(params), new LoadTopicsCallback(this, TopicResponse.class));
    }

    /**
     * The label field is filled in by onCreateViewHolder, not by this constructor.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        public TopicViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder> {

        // Enclosing dialog, used by item click listeners outside this class
        final TopicSelectDialog outer = TopicSelectDialog.this;
        private List<TopicResponse.Topic> topics;
        private Context context;
        private LayoutInflater inflater;

        TopicAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the given list reference as it is and redraws every row. A null list makes
         * getItemCount return 0.
         */
        public void setTopics(List<TopicResponse.Topic> topics) {
            this.topics = topics;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return topics == null ? 0 : topics.size();
        }

        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = inflater.inflate(R.layout.avchat_huati_item_layout, parent, false);
            TopicViewHolder viewHolder = new TopicViewHolder(view);
            viewHolder.label = (TextView)view.findViewById(R.id.avchat_huati_item_text);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(TopicViewHolder viewHolder, int i) {
            // Any exception while binding, such as a null list entry, is only logged. A recycled
            // row then keeps the text and click handler from its previous binding.
            try {
                TopicResponse.Topic topic = topics.get(i);
                // A new listener on each bind ties the row to the topic at this position, so a
                // recycled row sends the topic it now shows.
                viewHolder.label.setOnClickListener(new TopicItemClickListener(this, topic));
                viewHolder.label.setText(topic.getTopic());
            } catch (Exception e) {
                AppLogger.getInstance().error(e);
            }
        }
    }
}
