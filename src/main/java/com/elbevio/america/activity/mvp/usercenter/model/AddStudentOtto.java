/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class AddStudentOtto {
}
