/*
 * Holds one page of comments as a list of nested CommentsBean rows, each with five String values.
 * Both classes are Serializable, so a page or a single comment can be passed in an Intent extra or
 * a Bundle.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of online class comments: {"comments":[{"content","residecity","thumb","time","user_name"}]}.
 */
public class PYCommentResponseBean implements Serializable {

    /**
     * Stays null until set, for example when a parsed response has no comments key, so callers
     * should check for null before iterating.
     */
    private List<CommentsBean> comments;

    /**
     * Returns the stored list itself, so a caller that adds or removes rows changes this bean's
     * list.
     */
    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * One comment: text, the writer's city, avatar url, time and name.
     */
    public static class CommentsBean implements Serializable {

        private String content;
        /**
         * Held as the server's raw text; nothing here formats or checks it.
         */
        private String residecity;
        /**
         * The avatar address is stored as given and is not resolved against any base URL here.
         */
        private String thumb;
        private String time;
        /**
         * Underscored to match the response key.
         */
        private String user_name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getResidecity() {
            return residecity;
        }

        public void setResidecity(String residecity) {
            this.residecity = residecity;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
