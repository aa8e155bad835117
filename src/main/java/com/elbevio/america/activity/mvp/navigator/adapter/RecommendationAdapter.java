/*
 * Renders a mixed recommendation feed in which each item's type picks a layout and a fill routine.
 * convert first fills the shared title, lower-left label and point-button click for every type
 * except refresh and class rows, then fills the views specific to the type. Video and micro-class
 * rows get their player set up by videoPlayControl with a new controller. Play starts and detail
 * taps go to the PlayNextVoide listener, and isRfVideo decides whether binding attaches players at
 * all. Radio rows read the shared player from PlayerManager to show whether their own audio is the
 * one playing.
 */
package com.elbevio.america.activity.mvp.navigator.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.xes.app.player.listener.OnPlayerStateListener;
import com.garrora.xes.app.player.player.PlayerConfig;
import com.garrora.xes.app.player.view.XesVideoView;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.model.RecommendationDataBean;
import com.elbevio.america.activity.mvp.navigator.widget.HomeVideoController;
import com.elbevio.america.activity.mvp.parentclass.PlayerManager;
import com.elbevio.america.activity.mvp.parentclass.XesAudioView;
import com.elbevio.america.activity.mvp.widget.RoundImageView;

import java.util.List;

public class RecommendationAdapter extends BaseMultiItemQuickAdapter<RecommendationDataBean, BaseViewHolder> {

    /**
     * Optional receiver of play and detail events. Every call site checks it for null, so leaving
     * it unset simply drops those events.
     */
    private PlayNextVoide playNextVoide;
    /**
     * Starts true. While it is false, binding video and micro-class rows skips giving their
     * players a URL and controller.
     */
    private boolean isRfVideo = true;

    public RecommendationAdapter(List<RecommendationDataBean> data) {
        super(data);
        // Each type id maps to one layout. The default type reuses the headline layout but gets
        // only the common fill, since convert loads the headline image only for HEADLINE_TYPE.
        addItemType(RecommendationDataBean.DEFAULT_TYPE, R.layout.home_headline_item);                   //未知
        addItemType(RecommendationDataBean.LECTURE_TYPE, R.layout.home_lecture_item);                     //讲座
        addItemType(RecommendationDataBean.CAREFULLY_TYPE, R.layout.home_carefully_chosen_item);           //精心挑选
        addItemType(RecommendationDataBean.HEADLINE_TYPE, R.layout.home_headline_item);                    //头条
        addItemType(RecommendationDataBean.RADIO_TYPE, R.layout.home_radio_item);                       //电台
        addItemType(RecommendationDataBean.RADIOS_TYPE, R.layout.home_radios_item);                      //专辑
        addItemType(RecommendationDataBean.VIDEO_TYPE, R.layout.home_video_item);                      //视频
        addItemType(RecommendationDataBean.WEIKE_TYPE, R.layout.home_weike_item);                       //微课
        addItemType(RecommendationDataBean.REFRESH_TYPE, R.layout.home_refresh_item);                     //刷新操作
        addItemType(RecommendationDataBean.CLASS_TYPE, R.layout.home_class_item);                       //班级
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecommendationDataBean item) {
        // Refresh rows get no fill at all. Class rows skip the common fill and set their own label
        // and click target further down.
        switch (helper.getItemViewType()) {
            case RecommendationDataBean.REFRESH_TYPE:
                break;
            case RecommendationDataBean.CLASS_TYPE:
                break;
            default:
                setCommonData(helper, item);
                break;
        }

        // BaseViewHolder.setGone takes a visibility flag: true makes the view visible and false
        // sets it GONE. Every setGone below reads this way.
        switch (helper.getItemViewType()) {
            case RecommendationDataBean.LECTURE_TYPE:
                //讲座
                RoundImageView ivLecture = helper.getView(R.id.iv_lecture);
                ImageLoaderManager.getInstance().loadImage(item.getMsg_data().getTitle_image(), R.mipmap.lecture_img_default, ivLecture);
                break;
            case RecommendationDataBean.CAREFULLY_TYPE:
                //精心挑选
                RoundImageView ivCarefully = helper.getView(R.id.iv_carefully);
                ImageLoaderManager.getInstance().loadImage(item.getMsg_data().getBig_image(), R.mipmap.video_pic, ivCarefully);
                break;
            case RecommendationDataBean.HEADLINE_TYPE:
                //头条新闻
                RoundImageView ivHeadLine = helper.getView(R.id.iv_headline);
                ImageLoaderManager.getInstance().loadImage(item.getMsg_data().getHeadline_image(), R.mipmap.home_feeds_empty_icon, ivHeadLine);
                break;
            case RecommendationDataBean.RADIO_TYPE:
                //电台
                AnimationDrawable animDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.home_audio_playing);
                helper.setImageDrawable(R.id.animationIV, animDrawable);
                XesAudioView ijkVideoView = PlayerManager.getInstance().getIjkVideoView();
                if (ijkVideoView != null) {
                    String currentUrl = ijkVideoView.getCurrentUrl();
                    // The row counts as active only when the player's current URL is non-empty and
                    // equals this item's audio URL. The item's URL is the receiver of equals, so
                    // it must not be null.
                    if (!TextUtils.isEmpty(currentUrl) && item.getMsg_data().getAudio_url().equals(currentUrl)) {
                        int state = ijkVideoView.getCurrentPlayState();
                        // Preparing counts as playing, so the animation also shows while the
                        // stream is still preparing. Any other state with the matching URL shows
                        // the static star icon instead.
                        if (ijkVideoView.isPlaying() || state == XesVideoView.STATE_PREPARING) {
                            animDrawable.start();
                            helper.setGone(R.id.iv_radio_star, false);
                            helper.setGone(R.id.animationIV, true);
                        } else {
                            helper.setGone(R.id.iv_radio_star, true);
                            helper.setGone(R.id.animationIV, false);
                            animDrawable.stop();
                        }
                    } else {
                        helper.setGone(R.id.iv_radio_star, true);
                        helper.setGone(R.id.animationIV, false);
                        animDrawable.stop();
                    }
                } else {
                    // With no shared player the row is always shown idle: star visible, animation
                    // hidden.
                    helper.setGone(R.id.iv_radio_star, true);
                    helper.setGone(R.id.animationIV, false);
                }

                RoundImageView ivRadio = helper.getView(R.id.iv_radio);
                helper.setText(R.id.tv_radio_time, item.getMsg_data().getAudio_duration());
                ImageLoaderManager.getInstance().loadImage(item.getMsg_data().getAudio_image(), R.mipmap.home_feeds_empty_icon, ivRadio);
                break;
            case RecommendationDataBean.RADIOS_TYPE:
                //专辑
                RoundImageView ivRadios = helper.getView(R.id.iv_radios);
                // radios_count is a format string filled with the album's item count.
                helper.setText(R.id.tv_radios_count, String.format(mContext.getString(R.string.radios_count), item.getMsg_data().getSpecial_count()));
                ImageLoaderManager.getInstance().loadImage(item.getMsg_data().getSpecial_image(), R.mipmap.home_feeds_empty_icon, ivRadios);
                break;
            case RecommendationDataBean.VIDEO_TYPE:
                // An empty preview URL hides the whole video card. Otherwise the card is shown
                // and, if isRfVideo is set, the player gets the URL, the big image as its
                // thumbnail and the item title.
                if (TextUtils.isEmpty(item.getMsg_data().getPreview_video())) {
                    helper.setGone(R.id.cv_video, false);
                } else {
                    XesVideoView videoView = helper.getView(R.id.xesplayer);
                    videoView.getCurrentPlayState();
                    helper.setGone(R.id.cv_video, true);
                    if (isRfVideo) {
                        // The empty string is passed as the video time, so the controller's small
                        // time label is blank for every row bound here and below.
                        videoPlayControl(videoView, item.getMsg_data().getPreview_video(), helper.getAdapterPosition(), "", item.getMsg_data().getBig_image(), item.getMsg_title());
                    }
                }
                break;
            case RecommendationDataBean.WEIKE_TYPE:
                String money = mContext.getString(R.string.money);
                // The money prefix is added only when a price exists, so a missing price shows an
                // empty label rather than a lone prefix.
                String price = TextUtils.isEmpty(item.getMsg_data().getMicro_price()) ? "" : money + item.getMsg_data().getMicro_price();
                helper.setText(R.id.tv_price, price);
                helper.setText(R.id.tv_course_number, String.format(mContext.getString(R.string.course_count), item.getMsg_data().getMicro_class_num()));

                if (TextUtils.isEmpty(item.getMsg_data().getMicro_class_vedio_url())) {
                    helper.setGone(R.id.cv_video, false);
                } else {
                    helper.setGone(R.id.cv_video, true);
                    XesVideoView weiKeVideo = helper.itemView.findViewById(R.id.xesplayer);
                    if (isRfVideo) {
                        videoPlayControl(weiKeVideo, item.getMsg_data().getMicro_class_vedio_url(), helper.getAdapterPosition(), "", item.getMsg_data().getMicro_class_vedio_img(), item.getMsg_title());
                    }
                }
                break;
            case RecommendationDataBean.CLASS_TYPE:
                helper.setText(R.id.tv_home_class_name, item.getMsg_data().cla_name);
                //教室/时间拼接
                StringBuffer stringBuffer = new StringBuffer();
                // Classroom and class times are joined with " | " only when both exist. Classroom
                // A with times Mon gives "A | Mon", times alone give "Mon", and when both are
                // empty the address line is hidden.
                if (!TextUtils.isEmpty(item.getMsg_data().cla_classroom_name)) {
                    stringBuffer.append(item.getMsg_data().cla_classroom_name);
                }
                if (!TextUtils.isEmpty(item.getMsg_data().cla_classtime_names)) {
                    if (!TextUtils.isEmpty(stringBuffer)) {
                        stringBuffer.append(" | ");
                    }
                    stringBuffer.append(item.getMsg_data().cla_classtime_names);
                }
                if (TextUtils.isEmpty(stringBuffer)) {
                    helper.setGone(R.id.tv_home_class_address, false);
                } else {
                    helper.setGone(R.id.tv_home_class_address, true);
                    helper.setText(R.id.tv_home_class_address, stringBuffer);
                }

                // The activity strip is hidden only when class type, activity name and reason are
                // all empty. Each of the three views is then shown or hidden on its own below.
                if (TextUtils.isEmpty(item.getMsg_data().cla_class_type) && TextUtils.isEmpty(item.getMsg_data().activity_name) && TextUtils.isEmpty(item.getMsg_data().rec_reason)) {
                    helper.setGone(R.id.layout_home_class_activity, false);
                } else {
                    helper.setGone(R.id.layout_home_class_activity, true);
                }
                //班型
                if (TextUtils.isEmpty(item.getMsg_data().cla_class_type)) {
                    helper.setGone(R.id.tv_home_class_type, false);
                } else {
                    helper.setGone(R.id.tv_home_class_type, true);
                    String typeName;
                    // Class types 2 and 4 each get their own background, color and label. Any
                    // other non-empty value falls back to the online style.
                    if ("2".equals(item.getMsg_data().cla_class_type)) {
                        helper.setBackgroundRes(R.id.tv_home_class_type, R.drawable.bg_class_type_double);
                        helper.setTextColor(R.id.tv_home_class_type, mContext.getResources().getColor(R.color.COLOR_2567FF));
                        typeName = mContext.getResources().getString(R.string.py_cource_shuangshi);
                    } else if ("4".equals(item.getMsg_data().cla_class_type)) {
                        helper.setBackgroundRes(R.id.tv_home_class_type, R.drawable.bg_class_type_face);
                        helper.setTextColor(R.id.tv_home_class_type, mContext.getResources().getColor(R.color.COLOR_00B36A));
                        typeName = mContext.getResources().getString(R.string.class_type_mianshou);
                    } else {
                        helper.setBackgroundRes(R.id.tv_home_class_type, R.drawable.bg_class_type_online);
                        helper.setTextColor(R.id.tv_home_class_type, mContext.getResources().getColor(R.color.COLOR_FF5A41));
                        typeName = mContext.getResources().getString(R.string.py_cource_online);
                    }
                    helper.setText(R.id.tv_home_class_type, typeName);
                }

                //活动
                if (TextUtils.isEmpty(item.getMsg_data().activity_name)) {
                    helper.setGone(R.id.tv_home_class_activity, false);
                } else {
                    helper.setGone(R.id.tv_home_class_activity, true);
                    helper.setText(R.id.tv_home_class_activity, item.getMsg_data().activity_name);
                }
                //推荐语
                if (TextUtils.isEmpty(item.getMsg_data().rec_reason)) {
                    helper.setGone(R.id.tv_home_class_reason, false);
                } else {
                    helper.setGone(R.id.tv_home_class_reason, true);
                    helper.setText(R.id.tv_home_class_reason, item.getMsg_data().rec_reason);
                }
                // Class rows skip setCommonData, so they set the type label and the point-button
                // child click here themselves.
                helper.setText(R.id.tv_msg_type_name, item.getMsg_data().getLeft_lower_sign());
                helper.addOnClickListener(R.id.iv_point);
                break;
        }
    }

    private void setCommonData(BaseViewHolder helper, RecommendationDataBean item) {
        // Registering iv_point makes its taps reach the adapter's item-child click listener rather
        // than the row click.
        helper.setText(R.id.tv_title_name, item.getMsg_title())
                .setText(R.id.tv_item_type, item.getMsg_data().getLeft_lower_sign()).addOnClickListener(R.id.iv_point);
    }

    /**
     * Builds a fresh HomeVideoController on every call and loads the thumbnail into it if it has
     * one. It then turns on the player's cache, hooks the play event to the listener, and finally
     * sets the URL and controller on the player.
     */
    private void videoPlayControl(final XesVideoView xesVideoView, String videoUrl, final int position, String videoTime, String thumbUrl, String videoTitle) {
        final HomeVideoController videoController = new HomeVideoController(xesVideoView.getContext());
        videoController.setCallBackListener(new HomeVideoController.CallBackListener() {
            @Override
            public void starVideo() {
            }

            @Override
            public void goToVideoDetail() {
                if (playNextVoide != null) {
                    // position is the adapter position captured at bind time, and one is
                    // subtracted before it reaches the listener. For example, a row bound at
                    // position 3 reports 2.
                    playNextVoide.goToVideoDetail(position - 1);
                }
            }

            @Override
            public void onFinish() {

            }
        });
        final ImageView thumb = videoController.getThumb();
        final TextView smallTime = videoController.getSmallTime();
        smallTime.setText(videoTime);
        if (thumb != null) {
            ImageLoaderManager.getInstance().loadImage(thumbUrl, R.mipmap.video_pic, thumb);
        }
        videoController.setVideoTitle(videoTitle);
        xesVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .enableCache()
                .build());
        xesVideoView.setOnPlayerStateLinstner(new OnPlayerStateListener() {
            @Override
            public void onPlay() {
                // Only the start of playback is forwarded, passing this player so the listener
                // knows which one began. The other callbacks do nothing.
                if (playNextVoide != null) {
                    playNextVoide.starVideo(xesVideoView);
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void release() {

            }

            @Override
            public void onPercentChanged(double percent) {

            }

            @Override
            public void onPlayNext() {

            }
        });

        xesVideoView.setUrl(videoUrl);
        xesVideoView.setVideoOrAudioController(videoController);
    }

    /**
     * A change takes effect only on the next bind; rows already bound keep whatever was attached
     * before.
     */
    public void setIsRfVideo(boolean isRfVideo) {
        this.isRfVideo = isRfVideo;
    }

    public boolean isRfVideo() {
        return isRfVideo;
    }

    public void setPlayNextVoide(PlayNextVoide playNextVoide) {
        this.playNextVoide = playNextVoide;
    }

    public interface PlayNextVoide {
        void goToVideoDetail(int lastPosition);

        void playNext(XesVideoView xesVideoView);

        void starVideo(XesVideoView xesVideoView);
    }
}
