package com.netease.nim.uikit.impl.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.bean.IMGiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat gift lists from /social/gift/giftlist: the gifts on offer and those withdrawn, which
 * old gift messages still name.
 */
public class GiftCache {

    private static final GiftCache INSTANCE = new GiftCache();

    private List<IMGiftBean.IMGift> giftList;
    private List<IMGiftBean.IMGift> offGiftList;

    public static GiftCache getInstance() {
        return INSTANCE;
    }

    /** Both lists arrive as JSON arrays of gifts. */
    public synchronized void setGiftList(String giftJson, String offGiftJson) {
        giftList = parse(giftJson);
        offGiftList = parse(offGiftJson);
    }

    public synchronized List<IMGiftBean.IMGift> getGiftList() {
        return giftList;
    }

    public synchronized List<IMGiftBean.IMGift> getOffGiftList() {
        return offGiftList;
    }

    private static List<IMGiftBean.IMGift> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<IMGiftBean.IMGift> list = new Gson().fromJson(json, new TypeToken<List<IMGiftBean.IMGift>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
