/*
 * Serializable pairing of the current UserBean with a list of other UserBean accounts to switch
 * to.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.mvp.login.model.UserBean;

import java.io.Serializable;
import java.util.List;

public class UnBindeBean implements Serializable {

    public UserBean current_user;
    public List<UserBean> switch_over_user;
}
