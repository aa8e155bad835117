/*
 * An empty marker class; an instance carries no data beyond its type.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class OrderEmptyOtto {
}
