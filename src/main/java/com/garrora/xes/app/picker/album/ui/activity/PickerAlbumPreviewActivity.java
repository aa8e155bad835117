/*
 * Shows one photo full screen from a list passed in by intent, lets the user mark it as selected
 * up to a limit, and returns the selection to the caller. start packs the photos, current
 * selection and options into an intent; onCreate unpacks them in proceedExtras, builds the toolbar
 * and image view, then displays the photo at the start index. Selection state is held in two
 * places: each PhotoInfo's choose flag and selectPhotoList, whose entries are matched by image id.
 * Sending finishes with RESULT_OK and the selection; going back finishes with RESULT_FROM_USER and
 * both lists.
 */
package com.garrora.xes.app.picker.album.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.media.BitmapDecoder;
import com.garrora.xes.app.picker.R;
import com.garrora.xes.app.picker.album.helper.NimImageUtil;
import com.garrora.xes.app.picker.album.helper.ToolBarOptions;
import com.garrora.xes.app.picker.album.model.PhotoInfo;
import com.garrora.xes.app.picker.album.model.PickerContract;
import com.garrora.xes.app.picker.album.ui.widget.BaseZoomableImageView;
import com.garrora.xes.app.picker.album.ui.widget.ImageGestureListener;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 大图预览页
 */
@NBSInstrumented
public class PickerAlbumPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    // constant
    public static final int RESULT_FROM_USER = 2;

    public NBSTraceUnit _nbs_trace;

    // 数据
    private List<PhotoInfo> selectPhotoList = new ArrayList<>();
    /**
     * All photos passed in, filled once in proceedExtras; photos added to selectPhotoList in
     * onClick are these same objects, so their choose flag is shared.
     */
    private final List<PhotoInfo> photoLists = new ArrayList<>();
    /**
     * Index into photoLists of the displayed photo; set only from the "current_pos" extra (default
     * 0) and not changed afterwards, so every click handler acts on this one photo.
     */
    private int firstDisplayImageIndex = 0;

    // view
    private BaseZoomableImageView currentImageView;
    private Toolbar toolbar;
    private RelativeLayout previewOperationBar;
    private ImageButton previewSelectBtn;
    private TextView tvSendButton;
    /**
     * True while the toolbar and operation bar are slid off screen; each single tap flips it.
     */
    private boolean isFullScreen;

    private String tvName;
    /**
     * Maximum number of selected photos, 9 when the extra is absent; it is both the guard in
     * onClick and the denominator in the send label.
     */
    private int mutiSelectLimitSize;

    /**
     * Launches for result with request code 5; the extra keys written here must match the ones
     * proceedExtras reads. For example, startIndex 3 opens on photos.get(3).
     */
    public static void start(Activity context, List<PhotoInfo> photos, int startIndex, boolean supportOriginal, boolean isOriginal, List<PhotoInfo> selectPhotos, int mutiSelectLimitSize, String tvName) {

        Intent intent = PickerContract.makePreviewDataIntent(photos, selectPhotos);
        intent.setClass(context, PickerAlbumPreviewActivity.class);
        intent.putExtra("current_pos", startIndex);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("is_original", isOriginal);
        intent.putExtra("muti_select_size_limit", mutiSelectLimitSize);
        intent.putExtra("text-name", tvName);
        context.startActivityForResult(intent, 5);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // startTracing runs before super.onCreate and activityCreateEndIns after the UI is built,
        // so all setup falls between the two tracing calls.
        NBSTraceEngine.startTracing(PickerAlbumPreviewActivity.this.getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.nim_picker_image_preview_activity);
        ToolBarOptions options = new ToolBarOptions();
        setToolBar(R.id.toolbar, options);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        // proceedExtras must run before initUI, which reads photoLists and firstDisplayImageIndex;
        // initActionBar must also precede it, because updateTitleSelect sets the icon on
        // previewSelectBtn.
        proceedExtras();
        initActionBar();
        initUI();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A title id is applied first and a non-empty title string then overrides it; zero ids leave
     * the defaults. The navigation click calls onBackPressed, so toolbar back gives the same
     * RESULT_FROM_USER result as the back key.
     */
    private void setToolBar(int toolBarId, ToolBarOptions options) {
        toolbar = (Toolbar) findViewById(toolBarId);
        toolbar.setTitle("");
        TextView mTitle = findViewById(R.id.tv_title);
        if (options.titleId != 0) {
            mTitle.setText(options.titleId);
        }
        if (!TextUtils.isEmpty(options.titleString)) {
            mTitle.setText(options.titleString);
        }
        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }
        setSupportActionBar(toolbar);
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onBackPressed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 初始化参数
     */
    private void proceedExtras() {
        Intent i = getIntent();
        firstDisplayImageIndex = i.getIntExtra("current_pos", 0);
        // Falls back to 9 so the limit check and counter label still have a bound when the caller
        // omits it.
        mutiSelectLimitSize = i.getIntExtra("muti_select_size_limit", 9);
        // A missing or empty label falls back to the localized send string; this label prefixes
        // the counter in updateSelectBtnStatus.
        if (TextUtils.isEmpty(i.getStringExtra("text-name"))) {
            tvName = getString(R.string.send);
        } else {
            tvName = i.getStringExtra("text-name");
        }
        photoLists.addAll(PickerContract.getPhotos(i));
        // Clearing first means the list holds exactly the caller's selection.
        selectPhotoList.clear();
        selectPhotoList.addAll(PickerContract.getSelectPhotos(i));
    }

    /**
     * 初始化Action Bar
     */
    private void initActionBar() {
        previewSelectBtn = (ImageButton) findViewById(R.id.picker_image_preview_photos_select);
        previewSelectBtn.setOnClickListener(this);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        previewOperationBar = (RelativeLayout) findViewById(R.id.picker_image_preview_operator_bar);
        currentImageView = (BaseZoomableImageView) findViewById(R.id.nim_imageView);
        // Only a single tap does anything: it toggles full screen. Long press and fling down are
        // ignored.
        currentImageView.setImageGestureListener(new ImageGestureListener() {
            @Override
            public void onImageGestureSingleTapConfirmed() {
                if (isFullScreen) {
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(toolbar, "translationY", 0);
                    animator1.setDuration(200);
                    animator1.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(previewOperationBar, "translationY", 0);
                    animator2.setDuration(200);
                    animator2.start();
                    isFullScreen = false;
                } else {
                    // Hiding moves the toolbar up by its own height and the operation bar down by
                    // its own height. For example, a 56 px toolbar goes to translationY -56 and a
                    // 120 px bar to 120, both over 200 ms. Showing animates both back to 0.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(toolbar, "translationY", -toolbar.getHeight());
                    animator1.setDuration(200);
                    animator1.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(previewOperationBar, "translationY", previewOperationBar.getHeight());
                    animator2.setDuration(200);
                    animator2.start();
                    isFullScreen = true;
                }
            }

            @Override
            public void onImageGestureLongPress() {
            }

            @Override
            public void onImageGestureFlingDown() {
            }
        });
        setTitleIndex(firstDisplayImageIndex);
        updateTitleSelect(firstDisplayImageIndex);
        updateCurrentImageView(firstDisplayImageIndex);
    }

    /**
     * The icon comes from the photo's choose flag, not from selectPhotoList; an index past the end
     * leaves the icon unchanged.
     */
    private void updateTitleSelect(int index) {
        if (photoLists != null && index < photoLists.size()) {
            PhotoInfo selectPhoto = photoLists.get(index);
            if (selectPhoto.isChoose()) {
                previewSelectBtn.setImageResource(R.drawable.picker_picker_image_selected);
            } else {
                previewSelectBtn.setImageResource(R.drawable.picker_picker_image_normal);
            }
        }
    }

    /**
     * 设置标题显示
     *
     * @param index 当前Index
     */
    private void setTitleIndex(int index) {
        // Always clears the activity title, whatever the index.
        setTitle("");
    }

    /**
     * 根据索引更新当前显示的图片
     *
     * @param selectPosition 指定的索引
     */
    public void updateCurrentImageView(int selectPosition) {
        if (photoLists == null) {
            return;
        }
        // A negative index or one at or past size returns without touching the view, so the
        // previous image stays.
        if (selectPosition < 0 || selectPosition >= photoLists.size()) {
            return;
        }
        final PhotoInfo selectPhoto = photoLists.get(selectPosition);
        setImageView(selectPhoto);
    }

    /**
     * 设置文件到ImageView上显示
     *
     * @param selectPhoto 图片的文件对象
     */
    public void setImageView(final PhotoInfo selectPhoto) {
        // A photo with no path is skipped without any message.
        if (selectPhoto == null || selectPhoto.getAbsolutePath() == null) {
            return;
        }
        // decode
        Bitmap bitmap = BitmapDecoder.decodeSampledForDisplay(this, selectPhoto.getAbsolutePath());
        // When decoding fails, a placeholder bitmap and a long toast are shown instead.
        if (bitmap == null) { // 解析失败
            currentImageView.setImageBitmap(NimImageUtil.getDefaultBitmapWhenGetFail(PickerAlbumPreviewActivity.this));
            Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
        } else { // 必要时旋转bitmap
            // If rotation runs out of memory, the error is caught and the unrotated bitmap is
            // still shown, because bitmap keeps its decoded value.
            try {
                bitmap = NimImageUtil.rotateBitmapInNeeded(selectPhoto.getAbsolutePath(), bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            currentImageView.setImageBitmap(bitmap);
        }
    }


    /**
     * 根据数据更新已选择按钮的状态
     */
    private void updateSelectBtnStatus() {
        // Example: tvName "Send" with 3 selected and a limit of 9 gives "Send(3/9)", enabled; with
        // 0 selected it shows plain "Send", disabled. tvSendButton is set only in
        // onCreateOptionsMenu, so that must have run first.
        int selectSize = selectPhotoList.size();
        if (selectSize > 0) {
            tvSendButton.setEnabled(true);
            tvSendButton.setText(tvName + "(" + selectSize + "/" + mutiSelectLimitSize + ")");
        } else {
            tvSendButton.setEnabled(false);
            tvSendButton.setText(tvName);
        }
    }

    private void updatePreviewSelectBtnStatus(boolean selected) {
        if (selected) {
            previewSelectBtn.setImageResource(R.drawable.picker_picker_image_selected);
        } else {
            previewSelectBtn.setImageResource(R.drawable.picker_picker_image_normal);
        }
    }

    /**
     * Matching is by image id, not by object, so a separate PhotoInfo for the same image from the
     * intent counts as selected.
     */
    private boolean checkSelectPhoto(PhotoInfo selectPhoto) {
        boolean isSelect = false;
        for (int i = 0; i < selectPhotoList.size(); i++) {
            PhotoInfo p = selectPhotoList.get(i);
            if (p.getImageId() == selectPhoto.getImageId()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    /**
     * Removes every entry with the same id, duplicates included; removing through the iterator
     * avoids ConcurrentModificationException during the loop.
     */
    private void removeSelectPhoto(PhotoInfo selectPhoto) {
        Iterator<PhotoInfo> iter = selectPhotoList.iterator();
        while (iter.hasNext()) {
            PhotoInfo item = iter.next();
            if (item.getImageId() == selectPhoto.getImageId()) {
                iter.remove();
            }
        }
    }

    @Override
    public void onResume() {
        // The resume-begin call precedes super.onResume and the session-end call follows it,
        // bracketing the resume work.
        NBSAppInstrumentation.activityResumeBeginIns(PickerAlbumPreviewActivity.this.getClass().getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PickerAlbumPreviewActivity.this.getClass().getName(), "com.garrora.xes.app.picker.album.ui.activity.PickerAlbumPreviewActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, PickerAlbumPreviewActivity.this);
        // Every early return calls onClickEventExit so each onClickEventEnter stays paired.
        if (v.getId() == R.id.picker_image_preview_photos_select) {
            if (photoLists == null || firstDisplayImageIndex >= photoLists.size()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            PhotoInfo selectPhoto = photoLists.get(firstDisplayImageIndex);
            boolean selectCurrentPhoto = selectPhoto.isChoose();

            // The limit blocks only selecting; deselecting is always allowed. Example: limit 9, 9
            // selected, current photo unchosen gives a toast with 9 formatted in, and nothing
            // changes.
            if (selectPhotoList != null && selectPhotoList.size() >= mutiSelectLimitSize && !selectCurrentPhoto) {
                Toast.makeText(this, String.format(getResources().getString(R.string.picker_image_exceed_max_image_select), mutiSelectLimitSize), Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // The flag and icon change first; the list then gains the photo only if its id is
            // absent, which keeps duplicates out, or loses every entry with that id.
            selectPhoto.setChoose(!selectCurrentPhoto);
            updatePreviewSelectBtnStatus(!selectCurrentPhoto);
            if (!selectCurrentPhoto) {
                boolean isSelect = checkSelectPhoto(selectPhoto);
                if (!isSelect) {
                    selectPhotoList.add(selectPhoto);
                }
            } else {
                removeSelectPhoto(selectPhoto);
            }
            updateSelectBtnStatus();
        } else if (v.getId() == R.id.picker_image_preview_orignal_image) {
            // Adds the current photo only when under the limit and not already chosen; unlike the
            // select button, this branch never deselects.
            int selectSize = selectPhotoList != null ? selectPhotoList.size() : 0;
            if (selectSize < mutiSelectLimitSize) {
                PhotoInfo currentPhoto = photoLists.get(firstDisplayImageIndex);
                if (!currentPhoto.isChoose()) {
                    currentPhoto.setChoose(true);
                    selectPhotoList.add(currentPhoto);
                    updateSelectBtnStatus();
                    updatePreviewSelectBtnStatus(true);
                }
            }
        } else if (v.getId() == R.id.nim_tv_send_button) {
            // Finishes with just the selection, using the same intent builder as the menu send
            // action.
            setResult(Activity.RESULT_OK, PickerContract.makeDataIntent(selectPhotoList, false));
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // Returns the full list and the selection under result code 2 rather than RESULT_OK, so
        // the caller can tell a back exit apart from a send.
        setResult(RESULT_FROM_USER, PickerContract.makePreviewDataIntent(photoLists, selectPhotoList, false));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nim_menu_send, menu);
        MenuItem itemSend = menu.findItem(R.id.nim_menu_send_button);
        // The send button lives in the menu item's action view; its clicks go to the
        // nim_tv_send_button branch of onClick.
        tvSendButton = (TextView) itemSend.getActionView().findViewById(R.id.nim_tv_send_button);
        tvSendButton.setOnClickListener(this);
        tvSendButton.setText(tvName);
        // Overwrites the label set just above with the counter form when anything is selected.
        updateSelectBtnStatus();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, PickerAlbumPreviewActivity.this);

        final int itemId = item.getItemId();
        boolean ret = false;
        if (itemId == R.id.nim_menu_send_button) {
            // With nothing selected, the displayed photo is marked and added, so a send from the
            // menu returns at least that photo.
            if (selectPhotoList != null && selectPhotoList.size() == 0) {
                PhotoInfo current = photoLists.get(firstDisplayImageIndex);
                current.setChoose(true);
                selectPhotoList.add(current);
            }
            setResult(Activity.RESULT_OK, PickerContract.makeDataIntent(selectPhotoList, false));
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            ret = super.onOptionsItemSelected(item);

            NBSActionInstrumentation.onOptionsItemSelectedExit();

            return ret;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the tracing instrumentation before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, PickerAlbumPreviewActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The started and stopped notices are sent before the matching super calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(PickerAlbumPreviewActivity.this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PickerAlbumPreviewActivity.this.getClass().getName());
        super.onStop();
    }
}
