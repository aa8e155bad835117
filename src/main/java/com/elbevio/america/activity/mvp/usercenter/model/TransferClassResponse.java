/*
 * Serializable page of TransferClassEntity items with a long total count and an update message.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

public class TransferClassResponse implements Serializable {
    public long totalCount;
    public String updateMessage;
    public List<TransferClassEntity> list;
}
