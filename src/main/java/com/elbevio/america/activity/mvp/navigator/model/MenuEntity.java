/*
 * Pairs a menu name with an int icon value, both set by the constructor and public afterwards.
 */
package com.elbevio.america.activity.mvp.navigator.model;

public class MenuEntity {

    public String menuName;
    public int menuIcon;

    public MenuEntity(String menuName, int menuIcon) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
    }
}
