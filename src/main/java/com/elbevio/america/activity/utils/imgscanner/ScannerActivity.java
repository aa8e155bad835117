/*
 * Full-screen image viewer with one ViewPager page per image URL. The "json" extra holds a "urls"
 * array and a "current" value. onCreate builds a ScannerFragment for each URL and opens on the
 * page whose URL equals "current". Pages call saveImageNew, which checks free space and the
 * external storage state. It then names the target file and starts the download on a new thread.
 * Download results are posted to the main-looper handler, which shows a toast and asks the media
 * scanner to index the saved file. The lifecycle and key overrides wrap the super calls with NBS
 * instrumentation calls.
 */
package com.elbevio.america.activity.utils.imgscanner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ecryption.MD5Utils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.utils.DownloadPhotoUtil;
import com.elbevio.america.activity.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class ScannerActivity extends FragmentActivity {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    /**
     * Backs the pager adapter, one fragment per entry in "urls", kept in array order.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();
    private Unbinder bind;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        // Created on the main looper so download callbacks from other threads can post UI work
        // here. It must exist before any page can call saveImageNew.
        mHandler = new Handler(Looper.getMainLooper());
        // Must follow setContentView, because it looks up vpGuide in the inflated layout, and
        // initEventAndData needs vpGuide.
        bind = ButterKnife.bind(this);
        initEventAndData();
        // 5.0以上添加窗口动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setUpWindowsAnimations();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setUpWindowsAnimations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            // The same 500 ms fade is used for entering and for returning.
            fade.setDuration(500);
            getWindow().setEnterTransition(fade);
            getWindow().setReturnTransition(fade);
        }
    }

    protected void initEventAndData() {
        // Cleared so that running this again does not duplicate pages.
        mFragmentList.clear();
        int current = 0;
        try {
            String json = getIntent().getStringExtra("json");
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);//传递过来的是一个json字符串
            // A malformed string, a missing "urls" key or a non-array value throws here; the catch
            // below then leaves no pages and position 0.
            JSONArray array = (JSONArray) jsonObject.get("urls");
            if (jsonObject != null && array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // "current" is read inside the loop, so if it is absent the first pass throws
                    // before any page is added. The match uses the element's equals against the
                    // string form of "current", and the last match wins. For urls ["a","b","c"]
                    // and current "b", the start page is 1; with no match it stays 0.
                    if (array.get(i).equals(jsonObject.get("current").toString())) {
                        current = i;
                    }
                    mFragmentList.add(ScannerFragment.newInstance(array.get(i).toString()));
                }
            }
        } catch (Exception e) {
            // The exception is only printed; any pages added before it stay in the list.
            e.printStackTrace();
        }
        // Set only after the list is filled, since the adapter reads its size and items straight
        // from mFragmentList.
        vpGuide.setAdapter(mFragmentPagerAdapter);
        vpGuide.setCurrentItem(current, true);
    }

    /**
     * fragment的adapter
     */
    protected FragmentPagerAdapter mFragmentPagerAdapter =
        new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment is attached yet for a
                // position; the fragment is returned from the prebuilt list, not created here.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        bind.unbind();
    }


    /**
     * The long-press style menu offers a single save entry, which passes the URL on to
     * saveImageNew.
     */
    public void showAlertDialog(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] Item = {"保存"};
        builder.setItems(Item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveImageNew(url);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    private Handler mHandler;

    public void saveImageNew(final String url) {
        // Two checks run before any work: free space, then whether external storage is mounted.
        // Each one shows a toast and stops on failure.
        if (!StorageUtil.hasEnoughSpace(this)) {
            Toast.makeText(this, "存储空间不足", Toast.LENGTH_LONG).show();
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, getString(R.string.im_insert_sdcard), Toast.LENGTH_LONG).show();
            return;
        }
        final String filePath = url;
        // A null URL does nothing and shows no message.
        if (filePath != null) {
            // File naming and starting the download run on a plain new thread, off the main
            // thread; the thread is not kept or joined.
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The name is the MD5 of the URL plus the current millisecond time plus
                        // ".jpg", so saving the same image twice gives two distinct files.
                        final File mFile = new File(DownloadPhotoUtil.getImageDir(ScannerActivity.this) + File.separator
                            + MD5Utils.encodeMD5(filePath) + System.currentTimeMillis()+ ".jpg");
                        DownloadPhotoUtil.get().download(filePath, mFile.getPath(), new
                            DownloadPhotoUtil.OnDownloadListener() {
                                     @Override
                                     public void onDownloadSuccess() {
                                         // Posted to the main-looper handler so the toast and
                                         // broadcast run on the UI thread, whichever thread
                                         // reports success.
                                         mHandler.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 // Registers the new file with the media scanner so
                                                 // gallery apps can find it.
                                                 scanFileAsync(ScannerActivity.this, mFile);
                                                 Toast.makeText(ScannerActivity.this, getString(R.string
                                                     .im_save_succeed), Toast.LENGTH_SHORT).show();
                                                 Log.e("download", "onFinish");
                                             }
                                         });

                                     }

                                     @Override
                                     public void onDownloading(int progress) {
                                         mHandler.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 // Progress is only logged, never shown to the user.
                                                 Log.e("download", "onProgress");
                                             }
                                         });
                                     }

                                     @Override
                                     public void onDownloadFailed(final Exception e) {
                                         // Failure shows the save-failed toast and is logged.
                                         mHandler.post(() -> {
                                             Toast.makeText(ScannerActivity.this, getString(R.string.im_save_failed), Toast
                                                 .LENGTH_SHORT).show();
                                             // The error is logged only when the exception carries
                                             // a non-empty message.
                                             if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                                 Log.e("download", "onCancel");

                                             }
                                         });
                                     }


                                 }
                        );
                    } catch (OutOfMemoryError e) {
                        // Running out of memory is only printed, with no toast for the user.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Other setup failures show the save-failed toast, reaching the UI thread
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ScannerActivity.this, getString(R.string.im_save_failed), Toast
                                    .LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            });
            thread.start();
        }
    }


    private void scanFileAsync(Context ctx, File file) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Sending ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI asks the system media scanner
        // to index that one file.
        scanIntent.setData(Uri.fromFile(new File(file.getPath())));
        ctx.sendBroadcast(scanIntent);
    }


    /**
     * 监听back以及快捷键点击事件
     * 点击常规功能
     *
     * @param keyCode 点击键位
     * @param event   事件动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is recorded and then handled as usual, so Back still closes the viewer.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle hook brackets its super call with begin and end instrumentation so the
        // time spent in it can be measured.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told about start and stop before the super calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
