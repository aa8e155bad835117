/*
 * Declares an empty class with no fields or methods.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

public class CrossReportSubscrib {
}
