/*
 * Serializable fee line holding a name, a float price and a boolean positive flag.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * 费用明细实体
 */
public class PayDetailBean implements Serializable {
	public String name;
	public float price;
	public boolean positive;
}
