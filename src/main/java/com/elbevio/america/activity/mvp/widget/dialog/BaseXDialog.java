/*
 * A dialog base class that sizes its window to fractions of the display and keeps that size
 * current. The themed constructor inflates the subclass's layout, binds views, sets the animation,
 * runs the initView hook and sets a translucent status bar. onCreate sizes the window once, and
 * later resizes run on a 600 ms timer on the main thread. One timer is started by a watched system
 * setting, observed between onStart and onStop, and the other when the window gains focus and the
 * display height has changed. Both timers share one CompositeDisposable, which is cleared before
 * each new one, so only the latest pending resize runs.
 */
package com.elbevio.america.activity.mvp.widget.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BaseXDialog extends Dialog {

    protected Window window;
    /**
     * Set only by the two-argument constructor; while it is null the settings observer is never
     * registered.
     */
    protected Context mContext;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Unbinder mUnBinder;
    private int lastScreenHeight;//保存之前屏幕的高度,如果是软键盘弹出，高度变小
    /**
     * Created in onCreate, registered in onStart, unregistered in onStop.
     */
    private ContentObserver navigationBarObserver;

    public BaseXDialog(Context context) {
        super(context);
    }

    public BaseXDialog(Context context, int themeResId) {
        super(context, themeResId); //传递style
        mContext = context;
        window = getWindow();
        // getLayoutId and initView run inside the superclass constructor, before a subclass's own
        // field initializers. Overrides must therefore not depend on subclass fields, and setters
        // called after construction come too late for them.
        View view = getLayoutInflater().inflate(getLayoutId(), null, false);
        window.setContentView(view);
        // Binding must come after the content view is set, so that the views it looks up exist
        // when initView uses them.
        mUnBinder = ButterKnife.bind(this);
        window.setWindowAnimations(getAnimations());//popup 显示隐藏动画
        initView();

        setTransluteWindow();
    }

    public int getLayoutId() {
        return 0;//多个dialog,覆写该方法，添加不同的布局文件
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSize();

        try {
            // Built once, but each subscription starts its own 600 ms timer.
            final Flowable flowable = Flowable.timer(600, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            navigationBarObserver =
                    new ContentObserver(new Handler()) {
                        @Override
                        public void onChange(boolean selfChange) {
                            super.onChange(selfChange);
                            //导航栏状态变化后延迟重设尺寸
                            compositeDisposable.clear();
                            compositeDisposable.add(flowable.subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long aLong) throws Exception {
                                    setSize();
                                }
                            }));
                        }
                    };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (navigationBarObserver != null && mContext != null) {
            try {
                mContext.getContentResolver().registerContentObserver(
                        Settings.System.getUriFor("navigationbar_is_min"), true, navigationBarObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (navigationBarObserver != null && mContext != null) {
            mContext.getContentResolver().unregisterContentObserver(navigationBarObserver);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            //获得焦点后延迟检查屏幕高度
            Flowable<Long> flowable = Flowable.timer(600, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // This disposable is the one the observer uses, so a focus timer and a settings timer
            // cancel each other.
            compositeDisposable.clear();
            compositeDisposable.add(flowable.subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    int screenHeight = getScreenHeight();
                    // setSize also records the height, so this compares against the height at the
                    // last resize.
                    if (lastScreenHeight != screenHeight) {//屏幕高度发生变化时
                        setSize();
                        lastScreenHeight = screenHeight;
                    }
                }
            }));
        }
    }

    //设置布局的大小
    private void setSize() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE); //根据window service创建windowManager

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        int dmWidth = dm.widthPixels;
        int dmHeight = dm.heightPixels;
        lastScreenHeight = dmHeight;

        window = getWindow(); // 得到对话框的窗口
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Example: a display 1080 wide with the default fraction 1.0 gives 1080; a height fraction
        // of 0.5 on 1920 gives 960.
        p.width = (int) (dmWidth * getLayoutWidth());
        // A height fraction of 0 leaves the window's current height setting untouched.
        if (getLayoutHeight() != 0) {
            p.height = (int) (dmHeight * getLayoutHeight());
        }
        window.setAttributes(p); //设置生效
        window.setGravity(getLayoutPosition());
    }

    private int getScreenHeight() {
        int dmHeight = 0;
        try {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);

            dmHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 if the lookup fails, which differs from the last real height and so triggers a
        // resize.
        return dmHeight;

    }

    //设置布局的宽度(参照区域,意欲重新设置的部分,可继承实现)
    public float getLayoutWidth() {
        return 1.0f;//宽度占全屏
    }

    //设置布局在屏幕上的位置(意欲重新设置的部分,可继承实现)
    public int getLayoutPosition() {
        // Top-right unless a subclass overrides it.
        return Gravity.RIGHT | Gravity.TOP;
    }

    public int getAnimations() {
        return 0;
    }

    public void initView() {

    }

    public float getLayoutHeight() {
        return 1.0f;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTransluteWindow() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
