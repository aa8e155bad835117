package com.elbevio.america.activity.mvp.web.model;

import java.io.Serializable;

/**
 * Data of the page's "showToast" and "showAlert" calls: the text and, for an alert, the label of
 * its one button.
 */
public class JsAlert implements Serializable {

    private String content;
    private String buttonText;

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }
}
