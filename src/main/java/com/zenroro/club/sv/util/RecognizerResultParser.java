package com.zenroro.club.sv.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation result: the JSON holds a "ws" array of words, each with a
 * "cw" array of candidates whose "w" is the text; the first candidate of each word is taken.
 */
public class RecognizerResultParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).getString("w"));
                }
            }
        } catch (JSONException | NullPointerException e) {
            // a result that is not a dictation result gives the text read so far
        }
        return text.toString();
    }
}
