/*
 * Declares no fields or methods; an instance carries only its type.
 */
package com.elbevio.america.activity.mvp.navigator.model;

public class RefreshSchoolOtto {
}
