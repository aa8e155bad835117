/*
 * Serializable response made of a message string and a list of TransferClassEntity items.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

public class TransferClassInfoResponse implements Serializable {
    public String message;
    public List<TransferClassEntity> list;
}
