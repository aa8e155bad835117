package com.garrora.xes.app.message.common.media.audioplayer;

/**
 * 待播放音频文件
 */
public interface Playable {
    /**
     * 相同检查
     *
     * @param obj 比对的对象
     * @return 是否相同
     */
    boolean isAudioEqual(Playable obj);

    /**
     * 文件路径
     *
     * @return 路径
     */
    String getPath();

    /**
     * 文件总时长
     *
     * @return 时长
     */
    long getDuration();
}
