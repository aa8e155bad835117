package com.elbevio.america.activity.common;

import java.io.Serializable;

/**
 * Base of the beans sent to and read from the server. page is the page number paged list screens
 * put into their request bean; selectedApp is the choice flag the list screens keep on an item.
 */
public class BaseBean implements Serializable {

    private int page;

    private boolean selectedApp;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isSelectedApp() {
        return selectedApp;
    }

    public void setSelectedApp(boolean selectedApp) {
        this.selectedApp = selectedApp;
    }
}
