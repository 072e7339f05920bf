/*
 * Attachment with code 230 holding a message and a list of title/url links. parseJson rebuilds
 * KefuLink objects from the "link" array by hand, while buildJson hands the list to fastjson under
 * the same key.
 */
package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.bean.KefuLink;
import com.zenroro.club.sv.common.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class KefuLinksAttachment extends BaseCustomAttachment {

    private String msg;
    private List<KefuLink> links;

    public KefuLinksAttachment() {
        super(230);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("msg", msg);
        data.put("link", links);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        try {
            this.msg = data.getString("msg");
            JSONArray array = data.getJSONArray("link");
            // links stays null when "link" is absent, so callers of getLinks must handle null.
            if (array != null) {
                links = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    // Each element must be a JSON object. Otherwise the cast throws, the catch
                    // logs the error, and links keeps only the entries added before it.
                    JSONObject json = (JSONObject) array.get(i);
                    KefuLink link = new KefuLink();
                    link.setTitle(json.getString("title"));
                    link.setUrl(json.getString("url"));
                    links.add(link);
                }
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }
    }

    public String getMsg() {
        return msg;
    }

    public List<KefuLink> getLinks() {
        return links;
    }
}
