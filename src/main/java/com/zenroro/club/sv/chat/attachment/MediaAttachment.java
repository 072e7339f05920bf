/*
 * Carries a type-4 custom chat attachment. buildJson and parseJson use the same four keys, so a
 * built message parses back to the same questionId, question, tips and answers. A key renamed on
 * one side only would break that round trip.
 */
package com.zenroro.club.sv.chat.attachment;

import com.alibaba.fastjson.JSONObject;
import com.zenroro.club.sv.chat.model.ChatMessageBean;

import java.util.List;

/**
 * The truth question (the private truth-or-dare question), wire type 4: a question with answer options; answering posts question_id.
 */
public class MediaAttachment extends BaseCustomAttachment {
    private int questionId;
    private String question;
    private String tips;
    private List<ChatMessageBean> answers;

    public MediaAttachment() {
        super(4);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("questionId", questionId);
        data.put("question", question);
        data.put("tips", tips);
        data.put("answers", answers);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        // getIntValue gives 0 when questionId is missing; getString gives null for a missing
        // question or tips.
        questionId = data.getIntValue("questionId");
        question = data.getString("question");
        tips = data.getString("tips");
        // The null check keeps a message without answers from failing; answers then stays null
        // rather than becoming an empty list.
        answers = data.getJSONArray("answers") == null ? null : data.getJSONArray("answers").toJavaList(ChatMessageBean.class);
    }

    public int getQuestionId() {
        return questionId;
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
