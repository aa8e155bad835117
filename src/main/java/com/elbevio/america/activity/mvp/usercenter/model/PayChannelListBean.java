/*
 * Serializable holder that splits payment channels into two lists, folded and unfolded.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

public class PayChannelListBean implements Serializable {
	public List<PayChannel> folded;
	public List<PayChannel> unfolded;
}
