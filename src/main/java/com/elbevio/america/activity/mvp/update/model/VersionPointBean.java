package com.elbevio.america.activity.mvp.update.model;

import java.io.Serializable;

/**
 * description：是否有新版本 红点  bus
 */

public class VersionPointBean implements Serializable{
}
