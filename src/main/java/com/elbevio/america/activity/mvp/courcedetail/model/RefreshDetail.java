/*
 * A class with no fields or methods, so it carries no data of its own.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

public class RefreshDetail {
}
