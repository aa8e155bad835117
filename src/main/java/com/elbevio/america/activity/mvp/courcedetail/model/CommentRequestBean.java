/*
 * Request parameters for paging through the comments of one or more teachers, built on the shared
 * common request fields.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.io.Serializable;

public class CommentRequestBean extends CommonRequestParam implements Serializable {

        public String [] teacherIds;

        public int pageNum;

        /**
         * pageSize is inherited from CommonRequestParam. The array reference is stored as passed,
         * so later changes to the caller's array show up here.
         */
        public CommentRequestBean(String[] teacherIds, int pageNum, int size) {
            this.teacherIds = teacherIds;
            this.pageNum = pageNum;
            this.pageSize = size;
        }
    }
