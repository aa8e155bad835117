/*
 * Carries a card id and a score; the one-argument constructor leaves score at 0.
 */
package com.elbevio.america.activity.mvp.message.model;

public class FnishAppRaiseEvent {

    public String cardId;
    public int score = 0;

    public FnishAppRaiseEvent(String card_id) {
        this.cardId = card_id;
    }

    public FnishAppRaiseEvent(String card_id, int score) {
        this.cardId = card_id;
        this.score = score;
    }
}
