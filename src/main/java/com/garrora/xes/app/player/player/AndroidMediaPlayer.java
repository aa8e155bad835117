/*
 * Wraps one platform MediaPlayer and forwards its prepared, completion, error, info and size
 * callbacks to a single PlayerEventListener. initPlayer must run before any other call, since it
 * creates the MediaPlayer and attaches the callbacks. Then setDataSource and prepareAsync follow,
 * and the onPrepared callback sets the prepared flag. That flag gates stop, seekTo, isPlaying,
 * position and duration. reset, stop and release clear it again.
 */
package com.garrora.xes.app.player.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.garrora.xes.app.player.listener.PlayerEventListener;

import java.io.File;
import java.io.IOException;

/**
 * The playing engine of XesVideoView: the platform MediaPlayer, reporting prepared, info,
 * buffering, size, completion and error to one PlayerEventListener, with times as long.
 */
public class AndroidMediaPlayer {

    /**
     * The application context is kept rather than the caller's.
     */
    private final Context appContext;
    private MediaPlayer mediaPlayer;
    private PlayerEventListener eventListener;
    /**
     * The last percentage from the buffering callback, or 100 for an existing local file.
     */
    private int bufferedPercent;
    /**
     * Position, duration and playing are only asked of a prepared player; before that they are
     * 0 / false.
     */
    private boolean prepared;

    public AndroidMediaPlayer(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        eventListener = listener;
    }

    public void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepared is set before the listener runs, so the listener can already read the duration
        // and position.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (eventListener != null) {
                    eventListener.onPrepared();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (eventListener != null) {
                    eventListener.onCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (eventListener != null) {
                    eventListener.onError();
                }
                // Returning true marks the error as handled, so the platform player does not also
                // call the completion listener.
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (eventListener != null) {
                    eventListener.onInfo(what, extra);
                }
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercent = percent;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (eventListener != null) {
                    eventListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    /**
     * A local path (the media cache) or a url.
     */
    public void setDataSource(String path) throws IOException {
        // Cleared so that values from the previous source do not carry over to the new one.
        bufferedPercent = 0;
        prepared = false;
        // A leading slash marks a local file path; anything else is parsed as a Uri and opened
        // with the application context.
        if (path.startsWith("/")) {
            mediaPlayer.setDataSource(path);
            // A local file is whole: nothing is left to buffer.
            bufferedPercent = new File(path).isFile() ? 100 : 0;
        } else {
            mediaPlayer.setDataSource(appContext, Uri.parse(path));
        }
    }

    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        // stop is called only after preparation has finished; before that the flag is simply
        // cleared.
        if (prepared) {
            mediaPlayer.stop();
        }
        prepared = false;
    }

    public void reset() {
        mediaPlayer.reset();
        prepared = false;
        bufferedPercent = 0;
    }

    public void release() {
        // The callbacks are detached before release so none reach the listener afterwards. The
        // released MediaPlayer is not recreated here; initPlayer has to run again.
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        mediaPlayer.release();
        prepared = false;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(long time) {
        if (prepared) {
            // The platform seekTo takes int milliseconds, so the position is cast down.
            mediaPlayer.seekTo((int) time);
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        // A negative duration, reported when the length is unknown, is returned as 0.
        return prepared ? Math.max(0, mediaPlayer.getDuration()) : 0;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getBufferedPercentage() {
        return bufferedPercent;
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }
}
