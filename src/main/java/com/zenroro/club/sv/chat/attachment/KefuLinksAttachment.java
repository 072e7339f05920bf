package com.zenroro.club.sv.chat.attachment;

import com.zenroro.club.sv.bean.KefuLink;
import com.zenroro.club.sv.common.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import d.a.a.b_2;
import d.a.a.e_2;

/**
 * Wire type 230. The list travels under the key "link", not "links".
 */
public class KefuLinksAttachment extends BaseCustomAttachment {

    private String msg;
    private List<KefuLink> links;

    public KefuLinksAttachment() {
        super(230);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        data.put("msg", msg);
        data.put("link", links);
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
        try {
            this.msg = data.j("msg");
            b_2 array = data.f("link");
            // links stays null when the "link" array is absent.
            if (array != null) {
                links = new ArrayList<>();
                // Each element must be an object. Otherwise the cast throws, and links keeps only
                // the entries added before the bad one.
                for (int i = 0; i < array.size(); i++) {
                    e_2 json = (e_2) array.get(i);
                    KefuLink link = new KefuLink();
                    link.setTitle(json.j("title"));
                    link.setUrl(json.j("url"));
                    links.add(link);
                }
            }
        } catch (Exception e) {
            AppLogger.getInstance().logException(e);
        }
    }

    public String getMsg() {
        return msg;
    }

    public List<KefuLink> getLinks() {
        return links;
    }
}
