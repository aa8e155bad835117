package com.elbevio.america.activity.mvp.navigator.model;

import java.io.Serializable;
import java.util.List;

/**
 * One block of the "Me" tab's module flow (GET /v1/im/mineModularizeData): a group of rows shown
 * together in one card. Field names are the JSON keys.
 */
public class UserCardFlowBean implements Serializable {

    private List<SubModuleBean> sub_module;

    public List<SubModuleBean> getSub_module() {
        return sub_module;
    }

    public void setSub_module(List<SubModuleBean> sub_module) {
        this.sub_module = sub_module;
    }

    /**
     * One row of a block. type "1" is a text row (icon, name, optional tag image); any other
     * type is a banner image (icon). url_type "1" opens url in-app: app schemes
     * (talxesapp://, xclapp://) through the scheme router, anything else in the web view.
     */
    public static class SubModuleBean implements Serializable {
        private String name;
        private String icon;
        private String type;
        private String url;
        private String url_type;
        /**
         * Guests may open the row without logging in.
         */
        private boolean support_tourist;
        /**
         * The row shows the tag image tag_url.
         */
        private boolean enabled_tag;
        private String tag_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_type() {
            return url_type;
        }

        public void setUrl_type(String url_type) {
            this.url_type = url_type;
        }

        public boolean isSupport_tourist() {
            return support_tourist;
        }

        public void setSupport_tourist(boolean support_tourist) {
            this.support_tourist = support_tourist;
        }

        public boolean isEnabled_tag() {
            return enabled_tag;
        }

        public void setEnabled_tag(boolean enabled_tag) {
            this.enabled_tag = enabled_tag;
        }

        public String getTag_url() {
            return tag_url;
        }

        public void setTag_url(String tag_url) {
            this.tag_url = tag_url;
        }
    }
}
