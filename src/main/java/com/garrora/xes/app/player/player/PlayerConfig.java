package com.garrora.xes.app.player.player;

/**
 * Options of one XesVideoView: whether the media may be kept in the local cache and whether it is
 * audio only (no picture, no mobile-network prompt).
 */
public class PlayerConfig {

    public final boolean enableCache;
    public final boolean isAudio;

    private PlayerConfig(Builder builder) {
        this.enableCache = builder.enableCache;
        this.isAudio = builder.isAudio;
    }

    public static class Builder {
        private boolean enableCache;
        private boolean isAudio;

        public Builder() {
        }

        /**
         * Plays from the local cache when the url is there, and stores it there otherwise.
         */
        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public Builder isAudio() {
            isAudio = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
