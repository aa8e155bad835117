package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Base of the request beans of the user centre (the avatar upload's token and file); they carry
 * their own fields only.
 */
public class BaseRequest implements Serializable {
}
