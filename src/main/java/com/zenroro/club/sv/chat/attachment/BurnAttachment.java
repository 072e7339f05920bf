/*
 * Carries a type-5 custom chat attachment. buildJson writes the fields into a JSON object and
 * parseJson reads them back from one under the same four keys, so a built message parses back to
 * the same values. A key renamed on one side only would break that round trip.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;
import com.zenroro.club.sv.chat.model.ChatMessageBean;

import java.util.List;

/**
 * The truth request (the private truth-or-dare invitation), wire type 5: a question with answer options; answering posts agree_id.
 */
public class BurnAttachment extends BaseCustomAttachment {
    private int agreeId;
    private String question;
    private String tips;
    private List<ChatMessageBean> answers;

    public BurnAttachment() {
        super(5);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("agreeId", agreeId);
        data.put("question", question);
        data.put("tips", tips);
        data.put("answers", answers);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        // getIntValue gives 0 when agreeId is missing; getString gives null for a missing question
        // or tips.
        agreeId = data.getIntValue("agreeId");
        question = data.getString("question");
        tips = data.getString("tips");
        // The null check keeps a message without answers from failing; answers then stays null
        // rather than empty.
        answers = data.getJSONArray("answers") == null ? null : data.getJSONArray("answers").toJavaList(ChatMessageBean.class);
    }

    public int getAgreeId() {
        return agreeId;
    }

    public String getQuestion() {
        return question;
    }

    public String getTips() {
        return tips;
    }

    public List<ChatMessageBean> getAnswers() {
        return answers;
    }
}
