/*
 * Holds one public boolean flag, false until some caller sets it.
 */
package com.elbevio.america.activity.mvp.navigator.doalog;

public class ControlAudioDialog {

    public boolean showAudioDialog=false;  //是否通知显示讲评录音dialog标识
}
