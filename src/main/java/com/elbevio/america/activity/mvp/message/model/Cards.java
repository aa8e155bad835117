package com.elbevio.america.activity.mvp.message.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of message cards (GET /v1/im/users/{tal_id}/cards). cursor is what the next page is
 * asked for with; null when there is no further page. Field names are the JSON keys.
 */
public class Cards implements Serializable {

    private String cursor;
    private ArrayList<CardNotices> cardNotices;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public ArrayList<CardNotices> getCardNotices() {
        return cardNotices;
    }

    public void setCardNotices(ArrayList<CardNotices> cardNotices) {
        this.cardNotices = cardNotices;
    }
}
