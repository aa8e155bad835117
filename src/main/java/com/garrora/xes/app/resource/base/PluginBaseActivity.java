/*
 * Provides the base for plugin activities: onCreate installs a shared frame with a status bar
 * spacer, toolbar, title and content container, inflates the subclass layout from getLayout into
 * that container, styles the status bar by API level, binds views and then calls onViewCreated,
 * initEventAndData and setListener in that order. The activity is pushed to a shared activity
 * stack on create and popped on destroy. Toolbar helpers change the back button, title, right-hand
 * text and left view. Fragment loading and show/hide switching are passed through an action queue,
 * and every transaction commits allowing state loss.
 */
package com.garrora.xes.app.resource.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentationMagician;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.KeyboardUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.R;
import com.garrora.xes.app.resource.base.queue.Action;
import com.garrora.xes.app.resource.base.queue.ActionQueue;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;

import java.util.List;

/**
 * activity基类
 * 包含标题栏、状态栏设置及fragment切换
 */
@NBSInstrumented
public abstract class PluginBaseActivity extends PluginAppCompatActivity {

    protected Activity mContext;
    protected Toolbar mToolbar;
    protected TextView tvTitle;
    protected Unbinder mUnBinder;
    protected View contentLayout;
    /**
     * Container from the base layout that receives the subclass layout in setContentView.
     */
    private FrameLayout contentView;
    private TextView mNavigationText;
    /**
     * Created in onCreate with a main-looper Handler; loadRootFragment and showHideFragment pass
     * their transactions through it.
     */
    ActionQueue mActionQueue;
    private LinearLayout toolbarLeftView;
    private View viewStatusBar;
    //是否有toolbar
    private boolean isHasToolBar = true;
    /**
     * Divider under the toolbar; hidden when the toolbar is removed.
     */
    private View toolbarLine;
    /**
     * Intent extra key for the page source; pageFrom starts empty and is not filled in this class.
     */
    public static final String PAGEFROM = "APP_PAGE_FROM";

    protected String pageFrom = "";
    //统计来源

    /**
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
        从保存的状态恢复时，重新启动应用入口
        * */
        if (savedInstanceState != null) {
            // When the activity is rebuilt from saved state, the app's launch activity is started
            // with NEW_TASK and CLEAR_TASK, which clears the current task; the rest of onCreate
            // still runs.
            Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            if (null != intent) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
        // The queue must exist before onPrepareIntent and initEventAndData, since subclasses may
        // load fragments there.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mActionQueue = new ActionQueue(mHandler);


        // onPrepareIntent runs before the layout is built, so subclasses can read extras that
        // decide how the page is set up.
        if (null != this.getIntent()) {
            onPrepareIntent(getIntent());
        }
        // Must run before the status bar block, which uses the viewStatusBar found here.
        setContentView();
        //透明状态栏
        StatusBarCompat.setStatusBarTranslucent(this);
        //修改状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The spacer view at the top of the layout is sized to the status bar height so that
            // content starts below the translucent status bar.
            ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
            layoutParams.height = StatusBarCompat.getStatusBarHeightForPlugin(this);
            viewStatusBar.setLayoutParams(layoutParams);
        }
        //设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 a white bar with dark status icons is used; API 19 to 22 cannot switch
            // icon colour, so a black bar keeps the light icons readable.
            viewStatusBar.setBackgroundColor(getColor(R.color.COLOR_FFFFFF));
            StatusBarCompat.setLightStatusBar(this, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewStatusBar.setBackgroundColor(getResources().getColor(R.color.COLOR_000000));
        }

        mContext = this;
        // Binding happens after setContentView, so ButterKnife finds the subclass views inside the
        // installed frame.
        mUnBinder = ButterKnife.bind(this);

        // Runs after binding and before initEventAndData, so subclasses can set the title and
        // toolbar using bound views.
        onViewCreated();

        // Matched by popActivity in onDestroy, so every created activity leaves the shared stack
        // when destroyed.
        ActivityManager.getInstance().pushActivity(this);
        initEventAndData();
        setListener();
    }

    public void setContentView() {
        // Inflated without a parent; it only becomes the content view in the getLayout branch
        // below.
        View baseView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        viewStatusBar = baseView.findViewById(R.id.view_status_bar);
        mToolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        toolbarLeftView = (LinearLayout) baseView.findViewById(R.id.toolbar_left_Layout);
        toolbarLine = baseView.findViewById(R.id.toolbar_line);
        mToolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        mToolbar.setTitle("");
        // The toolbar title is cleared because the title is shown in tvTitle instead.
        setSupportActionBar(mToolbar);

        contentView = (FrameLayout) baseView.findViewById(R.id.content_container);
        tvTitle = (TextView) baseView.findViewById(R.id.tv_title);

        // When getLayout returns 0 nothing is set as content view, although the toolbar and status
        // bar fields still point into the inflated frame.
        if (getLayout() != 0) {
            contentLayout = LayoutInflater.from(this).inflate(getLayout(), null);
            contentView.addView(contentLayout);
            setContentView(baseView);
        }
    }

    protected void setToolbarLineVisibly(int visibly) {
        if (toolbarLine != null) {
            toolbarLine.setVisibility(visibly);
        }
    }

    /**
     * 预处理传入参数
     *
     * @param intent
     */
    protected void onPrepareIntent(Intent intent) {
    }


    /**
     * 所有fragment切换都在此方法进行处理
     */
    private void doShowHideFragment(FragmentManager fm, Fragment showFragment, Fragment hideFragment) {
        // Showing and hiding the same fragment is a no-op instead of committing a show and a hide
        // of one fragment.
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction()
                .show(showFragment);

        // With no fragment to hide, every other active fragment is hidden; with active A, B and C
        // and showFragment B, A and C are hidden.
        if (hideFragment == null) {
            List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(fm);
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    if (fragment != null && fragment != showFragment) {
                        ft.hide(fragment);
                    }
                }
            }

        } else {
            ft.hide(hideFragment);
        }
        // Allows the switch even after the state has been saved, at the cost of losing it on
        // restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 初始化view后调用
     * 此方法可以对状态栏，标题等进行初始化
     */
    protected void onViewCreated() {
    }

    /**
     * 初始化view
     */
    protected abstract int getLayout();

    /**
     * 初始化数据
     */
    protected abstract void initEventAndData();

    /**
     * 添加监听
     */
    protected abstract void setListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().popActivity(this);
        // Relies on onCreate having bound the views; the activity is popped from the stack before
        // the bindings are released.
        mUnBinder.unbind();
    }

    public void setHasToolBar(boolean has) {
        isHasToolBar = has;
        // Hiding the toolbar also hides its divider, while showing it does not bring the divider
        // back.
        mToolbar.setVisibility(has ? View.VISIBLE : View.GONE);
        if (!has && toolbarLine != null) {
            toolbarLine.setVisibility(View.GONE);
        }
    }


    /**
     * 设置左边的view
     *
     * @param view
     */
    public void setToolbarLeftView(View view) {
        if (toolbarLeftView != null) {
            toolbarLeftView.removeAllViews();
            if (view != null) {
                // The left view gets 10dp of right padding and fills the toolbar height; passing
                // null just clears the area.
                int space = ScreenUtil.dip2px(this, 10);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setPadding(0, 0, space, 0);
                toolbarLeftView.addView(view, layoutParams);
            }
        }

    }

    /**
     * 全屏设置
     *
     * @param isFull
     */
    public void setFullScreen(boolean isFull) {
        if (isFull) {
            viewStatusBar.setVisibility(View.GONE);
        } else {
            viewStatusBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否有返回按钮
     *
     * @param hasBack true:有返回按钮 false:没有返回按钮
     */
    public void setHasBack(boolean hasBack) {
        if (hasBack) {
            // getSupportActionBar is the toolbar set in setContentView, so this needs onCreate to
            // have run first.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public void setHomeIcon(Drawable drawable) {
        mToolbar.setNavigationIcon(drawable);
    }

    /**
     * 设置toolbar颜色
     *
     * @param color 颜色
     */
    public void setToolBarColor(int color) {
        mToolbar.setBackgroundColor(color);
    }

    /**
     * 设置toolbar标题
     *
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置title字体颜色
     *
     * @param color
     */
    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置toolbar右边文字
     *
     * @param resId 字符串资源id
     */
    public void setNavigationText(@StringRes int resId) {
        setNavigationText(getText(resId));
    }

    /**
     * 设置toolbar右边文字
     *
     * @param resId    字符串资源id
     * @param listener 监听
     */
    public void setNavigationText(@StringRes int resId, View.OnClickListener listener) {
        setNavigationText(getText(resId), listener);
    }

    /**
     * 设置toolbar右边文字
     *
     * @param text 文字
     */
    public void setNavigationText(CharSequence text) {
        setNavigationText(text, null);
    }

    /**
     * 设置toolbar右边文字
     *
     * @param text     文字
     * @param listener 监听
     */
    public void setNavigationText(CharSequence text, View.OnClickListener listener) {
        // The TextView is created and added to the toolbar only once; later calls only change its
        // text.
        if (mNavigationText == null) {
            mNavigationText = new TextView(this);
            mNavigationText.setGravity(Gravity.CENTER_VERTICAL);
            mNavigationText.setSingleLine();
            mNavigationText.setEllipsize(TextUtils.TruncateAt.END);
            mNavigationText.setTextColor(getResources().getColor(android.R.color.white));
            mNavigationText.setTextSize(16);
            mNavigationText.setBackgroundResource(R.drawable.bg_pressed);
            mToolbar.addView(mNavigationText);
        }
        mNavigationText.setText(text);
        // A null listener keeps any listener set by an earlier call instead of removing it.
        if (listener != null) {
            mNavigationText.setClickable(true);
            mNavigationText.setOnClickListener(listener);
        }
    }

    public void setNavigationTextAppearance(Context context, @StyleRes int resId) {
        if (mNavigationText != null) {
            mNavigationText.setTextAppearance(context, resId);
        }
    }

    public void setNavigationTextColor(@ColorInt int color) {
        if (mNavigationText != null) {
            mNavigationText.setTextColor(color);
        }
    }

    /**
     * 设置状态栏颜色
     * @param color
     */
    public void setStatusBarColor(@ColorInt int color) {
        // When setHasToolBar(false) was called, the toolbar and divider are hidden again before
        // colouring the status bar.
        if (!isHasToolBar) {
            toolbarLine.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
        }
        StatusBarCompat.setStatusBarColor(this, color);
    }

    /**
     * 添加点击监听
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home button closes the activity; the instrumentation exit call is made on both
        // return paths.
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * 按下时隐藏软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On every touch down the keyboard helper gets the event and the focused view, and
                // the event is always passed on to super.
                View view = getCurrentFocus();
                KeyboardUtil.hideKeyboard(ev, view);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onBackPressedSupport() {
        // With one back stack entry or fewer the activity finishes instead of popping, so its last
        // fragment is never popped to leave an empty screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(final int containerId, final Fragment toFragment) {
        final FragmentManager fm = this.getSupportFragmentManager();
        // The transaction runs through the queue; a null fragment manager drops it after logging.
        enqueue(fm, new Action(Action.ACTION_LOAD) {
            @Override
            public void run() {
                FragmentTransaction ft = PluginBaseActivity.this.getSupportFragmentManager().beginTransaction();
                // replace removes every fragment already in containerId before adding toFragment.
                ft.replace(containerId, toFragment);
                ft.commitAllowingStateLoss();
            }
        });
    }

    private void enqueue(final FragmentManager fm, Action action) {
        // The log tag reads BaseFragment although this is the activity; the action is skipped when
        // the manager is null.
        if (fm == null) {
            LogUtil.w("BaseFragment", "FragmentManager is null, skip the action!");
            return;
        }
        mActionQueue.enqueue(action);
    }


    public void showHideFragment(final Fragment showFragment, final Fragment hideFragment) {
        final FragmentManager fm = this.getSupportFragmentManager();
        // The switch runs later from the queue and fetches the fragment manager again at that
        // time.
        enqueue(fm, new Action() {
            @Override
            public void run() {
                doShowHideFragment(PluginBaseActivity.this.getSupportFragmentManager(), showFragment, hideFragment);
            }
        });
    }
}
