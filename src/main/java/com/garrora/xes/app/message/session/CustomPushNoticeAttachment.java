/*
 * Holds one notice card as an IM custom attachment and uses Gson to convert between the card
 * object and the attachment's JSON data. parseData fills the card and packData writes it back out.
 * getContent and getPushContent build display and notification text from the card, and both give
 * an empty string while no card is held.
 */
package com.garrora.xes.app.message.session;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garrora.xes.app.im.business.parser.CustomAttachment;
import com.garrora.xes.app.im.business.parser.CustomAttachmentType;
import com.garrora.xes.app.message.session.model.CardNotices;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notice card pushed through the IM (custom attachment type 8): its data is the card
 * (CardNotices) the message centre also lists.
 */
public class CustomPushNoticeAttachment extends CustomAttachment {

    /**
     * One Gson instance serves both directions: parseData reads the card with it and packData
     * writes the card with it.
     */
    private static final Gson GSON = new Gson();

    private CardNotices cardNotices;

    public CustomPushNoticeAttachment() {
        super(CustomAttachmentType.NOTICE_PUSH);
    }

    @Override
    public void parseData(JSONObject data) {
        try {
            cardNotices = GSON.fromJson(data.toString(), CardNotices.class);
        } catch (JsonSyntaxException e) {
            // Data that does not fit CardNotices leaves no card, so the getters below fall back to
            // empty text.
            cardNotices = null;
        }
    }

    @Override
    public JSONObject packData() {
        if (cardNotices == null) {
            // With no card held, the attachment still packs as an empty object rather than null.
            return new JSONObject();
        }
        try {
            return new JSONObject(GSON.toJson(cardNotices));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public CardNotices getCardNotices() {
        return cardNotices;
    }

    public void setCardNotices(CardNotices cardNotices) {
        this.cardNotices = cardNotices;
    }

    @Override
    public String getContent() {
        return cardNotices == null ? "" : cardNotices.getContent();
    }

    @Override
    public String getPushContent() {
        if (cardNotices == null) {
            return "";
        }
        String title = cardNotices.getTitle();
        // Title and content are joined by one space, so title "Exam" and content "Results out"
        // give "Exam Results out"; an empty title gives the content alone.
        return title.isEmpty() ? cardNotices.getContent() : title + " " + cardNotices.getContent();
    }
}
