/*
 * Connects a HomeVideoController to the views of its layout. The constructor looks up each
 * required view by id under source and stores it in one of the controller's fields. For eleven of
 * those views it also installs a click listener that forwards the click to target.onViewClick, so
 * one method on the controller handles every tap and must tell them apart by the clicked view. The
 * same eleven views are kept in this object's own fields so that unbind can later remove their
 * listeners. The intended order is to construct once and then call unbind once; a second unbind
 * throws.
 */
package com.elbevio.america.activity.mvp.navigator.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elbevio.america.activity.R;

/**
 * Implements Unbinder so the owner can release every view reference and click listener through a
 * single unbind call.
 */
public class HomeVideoController_ViewBinding implements Unbinder {
  /**
   * Holds the bound controller until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private HomeVideoController target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can clear its listener; the
   * controller's own fields are nulled separately.
   */
  private View tvCheckDetailsView;
  private View ivVideoBackView;
  private View ivFullVideoPlayView;
  private View ivVoiceView;
  private View ivSmallVideoPlayView;
  private View ivOutVoiceView;
  private View ivSmallVoiceView;
  private View ivVideoFullView;
  private View playFinishClView;
  private View ivSmallVideoRePlayView;
  private View ivSmallVideoDetailView;

  /**
   * Uses the controller itself as the root view to search. This works only when the controller is
   * a View whose subtree contains every id below.
   */
  @UiThread
  public HomeVideoController_ViewBinding(HomeVideoController target) {
    this(target, target);
  }

  /**
   * Binds against an explicit root view. Any missing id or wrong view type makes Utils throw, so
   * binding either completes for all views or stops at the first failure.
   */
  @UiThread
  public HomeVideoController_ViewBinding(final HomeVideoController target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each lookup's result must be stored in its own
    // field before the variable is overwritten.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted text is used only
    // to name the field in the error raised when the id is absent or the type does not match.
    target.mFullscreenRl = Utils.findRequiredViewAsType(source, R.id.fullscreenRl, "field 'mFullscreenRl'", RelativeLayout.class);
    target.mFullscreenTitleRl = Utils.findRequiredViewAsType(source, R.id.fullscreenTitleRl, "field 'mFullscreenTitleRl'", LinearLayout.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'mTvVideoTitle'", TextView.class);
    // Clickable views are looked up as plain View first because the same instance is needed twice:
    // cast for the controller field and kept uncast for listener cleanup.
    view = Utils.findRequiredView(source, R.id.tvCheckDetails, "field 'mTvCheckDetails' and method 'onViewClick'");
    target.mTvCheckDetails = Utils.castView(view, R.id.tvCheckDetails, "field 'mTvCheckDetails'", TextView.class);
    // Kept here rather than read back from target, because unbind nulls the target fields before
    // it clears listeners.
    tvCheckDetailsView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread. Because that guard is shared by all its instances, quick taps on
    // two different controls here count as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The NBSActionInstrumentation enter and exit calls bracket the forwarded call. If
        // onViewClick throws, the exit call is skipped, because there is no finally block.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        // Every clickable view routes to this same method, so adding a new clickable view here
        // also needs a matching case in onViewClick.
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoBack, "field 'mIvVideoBack' and method 'onViewClick'");
    target.mIvVideoBack = Utils.castView(view, R.id.ivVideoBack, "field 'mIvVideoBack'", ImageView.class);
    ivVideoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFullVideoPlay, "field 'mIvFullVideoPlay' and method 'onViewClick'");
    target.mIvFullVideoPlay = Utils.castView(view, R.id.ivFullVideoPlay, "field 'mIvFullVideoPlay'", ImageView.class);
    ivFullVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The fullscreen and small-screen control bars are bound as plain containers without
    // listeners, so a tap on them does not reach onViewClick.
    target.mFullscreenBottomll = Utils.findRequiredViewAsType(source, R.id.fullscreenBottomll, "field 'mFullscreenBottomll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'mIvVoice' and method 'onViewClick'");
    target.mIvVoice = Utils.castView(view, R.id.ivVoice, "field 'mIvVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The fullscreen time labels and seek bar are bound only as fields. Their listeners and text
    // updates are left to the controller.
    target.mTvGoTime = Utils.findRequiredViewAsType(source, R.id.tvGoTime, "field 'mTvGoTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'mTvTotalTime'", TextView.class);
    target.mSmallScreenRl = Utils.findRequiredViewAsType(source, R.id.smallScreenRl, "field 'mSmallScreenRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSmallVideoPlay, "field 'mIvSmallVideoPlay' and method 'onViewClick'");
    target.mIvSmallVideoPlay = Utils.castView(view, R.id.ivSmallVideoPlay, "field 'mIvSmallVideoPlay'", ImageView.class);
    ivSmallVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvSmallTime = Utils.findRequiredViewAsType(source, R.id.tvSmallTime, "field 'mTvSmallTime'", TextView.class);
    // This controller field is named ivOutVoice without the m prefix, so the quoted field name in
    // the error text differs in style from the others.
    view = Utils.findRequiredView(source, R.id.ivOutVoice, "field 'ivOutVoice' and method 'onViewClick'");
    target.ivOutVoice = Utils.castView(view, R.id.ivOutVoice, "field 'ivOutVoice'", ImageView.class);
    ivOutVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSmallScreenBottomll = Utils.findRequiredViewAsType(source, R.id.smallScreenBottomll, "field 'mSmallScreenBottomll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSmallVoice, "field 'mIvSmallVoice' and method 'onViewClick'");
    target.mIvSmallVoice = Utils.castView(view, R.id.ivSmallVoice, "field 'mIvSmallVoice'", ImageView.class);
    ivSmallVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvSmallGoTime = Utils.findRequiredViewAsType(source, R.id.tvSmallGoTime, "field 'mTvSmallGoTime'", TextView.class);
    target.mSmallSeekBar = Utils.findRequiredViewAsType(source, R.id.smallSeekBar, "field 'mSmallSeekBar'", SeekBar.class);
    target.mTvSmallTotalTime = Utils.findRequiredViewAsType(source, R.id.tvSmallTotalTime, "field 'mTvSmallTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivVideoFull, "field 'mIvVideoFull' and method 'onViewClick'");
    target.mIvVideoFull = Utils.castView(view, R.id.ivVideoFull, "field 'mIvVideoFull'", ImageView.class);
    ivVideoFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // A whole ConstraintLayout is made clickable here, so a tap anywhere inside it that no
    // clickable child consumes is forwarded to onViewClick with this layout as the clicked view.
    view = Utils.findRequiredView(source, R.id.playFinishCl, "field 'mPlayFinishCl' and method 'onViewClick'");
    target.mPlayFinishCl = Utils.castView(view, R.id.playFinishCl, "field 'mPlayFinishCl'", ConstraintLayout.class);
    playFinishClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallVideoRePlay, "field 'mIvSmallVideoRePlay' and method 'onViewClick'");
    target.mIvSmallVideoRePlay = Utils.castView(view, R.id.ivSmallVideoRePlay, "field 'mIvSmallVideoRePlay'", ImageView.class);
    ivSmallVideoRePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallVideoDetail, "field 'mIvSmallVideoDetail' and method 'onViewClick'");
    target.mIvSmallVideoDetail = Utils.castView(view, R.id.ivSmallVideoDetail, "field 'mIvSmallVideoDetail'", ImageView.class);
    ivSmallVideoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The last two views are required but not clickable. A layout that lacks either still fails
    // binding, even though no listener depends on them.
    target.mThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mThumb'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoController target = this.target;
    // A second call finds target already null and throws, so callers must track whether they have
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that, once this point is passed, a later call cannot
    // repeat the work on a half-released controller.
    this.target = null;

    // Nulling the controller's view fields lets the views be collected even if the controller
    // outlives its layout. Code in the controller that reads these fields after unbind will see
    // null.
    target.mFullscreenRl = null;
    target.mFullscreenTitleRl = null;
    target.mTvVideoTitle = null;
    target.mTvCheckDetails = null;
    target.mIvVideoBack = null;
    target.mIvFullVideoPlay = null;
    target.mFullscreenBottomll = null;
    target.mIvVoice = null;
    target.mTvGoTime = null;
    target.mSeekBar = null;
    target.mTvTotalTime = null;
    target.mSmallScreenRl = null;
    target.mIvSmallVideoPlay = null;
    target.mTvSmallTime = null;
    target.ivOutVoice = null;
    target.mSmallScreenBottomll = null;
    target.mIvSmallVoice = null;
    target.mTvSmallGoTime = null;
    target.mSmallSeekBar = null;
    target.mTvSmallTotalTime = null;
    target.mIvVideoFull = null;
    target.mPlayFinishCl = null;
    target.mIvSmallVideoRePlay = null;
    target.mIvSmallVideoDetail = null;
    target.mThumb = null;
    target.loading = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the controller
    // reachable from the view tree. Removing it also stops stray clicks from calling onViewClick
    // after unbind.
    tvCheckDetailsView.setOnClickListener(null);
    tvCheckDetailsView = null;
    ivVideoBackView.setOnClickListener(null);
    ivVideoBackView = null;
    ivFullVideoPlayView.setOnClickListener(null);
    ivFullVideoPlayView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivSmallVideoPlayView.setOnClickListener(null);
    ivSmallVideoPlayView = null;
    ivOutVoiceView.setOnClickListener(null);
    ivOutVoiceView = null;
    ivSmallVoiceView.setOnClickListener(null);
    ivSmallVoiceView = null;
    ivVideoFullView.setOnClickListener(null);
    ivVideoFullView = null;
    playFinishClView.setOnClickListener(null);
    playFinishClView = null;
    ivSmallVideoRePlayView.setOnClickListener(null);
    ivSmallVideoRePlayView = null;
    ivSmallVideoDetailView.setOnClickListener(null);
    ivSmallVideoDetailView = null;
  }
}
