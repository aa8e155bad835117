/*
 * Base class for the app's activities: it wraps each subclass layout inside a shared frame that
 * has a status-bar spacer, a toolbar and a shadow strip, and it drives a fixed setup order in
 * onCreate. Toolbar, title and right-hand text helpers work on the views that setContentView looks
 * up, so they are only usable after that step. Fragment loading and show/hide requests are wrapped
 * as Action objects and handed to an ActionQueue built on a main-looper Handler, and each one
 * commits with commitAllowingStateLoss.
 */
package com.elbevio.america.activity.base;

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
import android.support.v7.app.AppCompatActivity;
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

import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.KeyboardUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.base.queue.Action;
import com.garrora.xes.app.resource.base.queue.ActionQueue;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.elbevio.america.activity.R;

import java.util.List;

/**
 * <p>
 * 功能：activity基类定义一些公共方法
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Intent extra key whose string value onCreate copies into pageFrom.
     */
    public final static String PAGEFROM = "APP_PAGE_FROM";

    protected Toolbar mToolbar;
    protected TextView tvTitle;
    private FrameLayout contentView;
    protected View contentLayout;
    private View viewStatusBar;
    /**
     * Created lazily by the first setNavigationText call and then reused, so later calls only
     * change its text and listener.
     */
    private TextView mNavigationText; //right button
    private LinearLayout toolbarLeftView;
    private View toolbarLine,viewShadow;
    /**
     * Set by setHasToolBar and read by setStatusBarColor, which hides the toolbar and its line
     * again when this is false.
     */
    private boolean isHasToolBar = true;

    /**
     * Replaced by the PAGEFROM extra in onCreate, so it becomes null when the intent carries no
     * such extra.
     */
    protected String pageFrom = "";

    public Activity mContext;
    protected Unbinder mUnBinder;

    private boolean isAppFromBackground = false;//判断APP是否从后台回到前台

    /**
     * Created in onCreate before any subclass hook runs, so fragment helpers called from
     * initEventAndData already have a queue.
     */
    ActionQueue mActionQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated; the launch activity is then
        // started with CLEAR_TASK and NEW_TASK, which clears the existing task before it starts.
        if (savedInstanceState != null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        Handler mHandler = new Handler(Looper.getMainLooper());
        mActionQueue = new ActionQueue( mHandler);

        // onPrepareIntent runs before the layout exists, so overrides may read the intent but must
        // not touch views.
        if (getIntent() != null) {
            pageFrom = getIntent().getStringExtra(PAGEFROM);
            onPrepareIntent(getIntent());
        }
        // Must run before the status-bar code below, because it assigns viewStatusBar.
        setContentView();
        StatusBarCompat.setStatusBarTranslucent(this);
        //这里适配android4.4
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The spacer view is given the real status-bar height so that content under a
            // translucent status bar starts below it.
            ViewGroup.LayoutParams params = viewStatusBar.getLayoutParams();
            //获取状态栏高度
            params.height = StatusBarCompat.getStatusBarHeight(this);
            viewStatusBar.setLayoutParams(params);
        }

        // From API 23 the spacer is white and light status-bar mode is requested; on API 19 to 22
        // it is black instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewStatusBar.setBackgroundColor(getColor(R.color.COLOR_FFFFFF));

            StatusBarCompat.setLightStatusBar(this, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewStatusBar.setBackgroundColor(getResources().getColor(R.color.COLOR_000000));
        }

        mContext = this;
        // Binding happens after setContentView so that the bound views already exist in the
        // hierarchy.
        mUnBinder = ButterKnife.bind(this);
        onViewCreated();
        // Registered here and removed in onDestroy; after that the two subclass hooks run,
        // initEventAndData first and then setListener.
        ActivityManager.getInstance().pushActivity(this);
        initEventAndData();
        setListener();
    }

    /**
     * 要求所有的content都有toolbar
     * 动态添加view
     */
    public void setContentView() {
        // Inflated with a null parent, so layout parameters on the root of activity_base are not
        // applied until setContentView attaches it.
        View baseView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        viewStatusBar = baseView.findViewById(R.id.view_status_bar);
        mToolbar = baseView.findViewById(R.id.toolbar);
        toolbarLeftView = baseView.findViewById(R.id.toolbar_left_Layout);
        toolbarLine = baseView.findViewById(R.id.toolbar_line);

        //修改返回图标
        mToolbar.setNavigationIcon(R.mipmap.ic_toolbar_back);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        contentView = baseView.findViewById(R.id.content_container);
        tvTitle = baseView.findViewById(R.id.tv_title);
        // A layout id of 0 skips inflation and also skips setContentView(baseView), so the shared
        // frame is then never shown, although its views are still looked up.
        if (getLayout() != 0){
            contentLayout = LayoutInflater.from(this).inflate(getLayout(), null);
            contentView.addView(contentLayout);
            setToolbarLineVisibility(View.GONE);
            // The shadow is added after the content, so inside the FrameLayout it draws on top of
            // the content's first 10dp; the toolbar line is hidden by default and the shadow is
            // shown.
            initToolbarShadow();
            setContentView(baseView);
        }
    }

    private void initToolbarShadow() {
        viewShadow = new View(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this,10));
        viewShadow.setLayoutParams(layoutParams);
        viewShadow.setBackgroundResource(R.drawable.ic_toolbar_shadow);
        contentView.addView(viewShadow);
    }

    protected abstract int getLayout();

    /**
     * 设置toolbar下的线条
     *
     * @param visibility
     */
    protected void setToolbarLineVisibility(int visibility) {
        // Both visibility setters do nothing while the target view is null.
        if (toolbarLine != null) {
            toolbarLine.setVisibility(visibility);
        }
    }

    /**
     * 设置toolbar下的阴影
     *
     * @param visibility
     */
    protected void setToolbarShadowVisibility(int visibility) {
        if (viewShadow != null) {
            viewShadow.setVisibility(visibility);
        }
    }

    /**
     * 处理Intent
     */
    protected void onPrepareIntent(Intent intent) {
    }

    protected void onViewCreated() {
    }

    protected abstract void initEventAndData();

    protected abstract void setListener();

    @Override
    protected void onResume() {
        super.onResume();

        if (isAppFromBackground) {
            isAppFromBackground = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().popActivity(this);
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }


    //-------------------------------------------------- ====  toolbar相关  Start ====




    /**
     * 设置是否拥有toolbar
     * @param hasToolBar
     */
    public void setHasToolBar(boolean hasToolBar) {
        isHasToolBar = hasToolBar;
        // Hiding the toolbar also hides the line beneath it; showing it again leaves the line as
        // it was.
        mToolbar.setVisibility(hasToolBar ? View.VISIBLE : View.GONE);
        if(!hasToolBar && toolbarLine!=null){
            toolbarLine.setVisibility(View.GONE);
        }
    }

    /**
     * 给导航栏左侧添加布局
     * @param view
     */
    public void setToolbarLeftView(View view) {
        // Any earlier left view is removed first, so only one custom view sits on the left;
        // passing null just clears it.
        if (toolbarLeftView != null) {
            toolbarLeftView.removeAllViews();
            if (view != null) {
                // The view gets 10dp of right padding, fills the toolbar's height and wraps its
                // own width.
                int margin = ScreenUtil.dip2px(this, 10);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setPadding(0, 0, margin, 0);
                toolbarLeftView.addView(view, params);
            }
        }
    }

    /**
     * 是否全屏显示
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
     * 是否有返回按钮
     * @param isHas
     */
    public void setHasBack(boolean isHas) {
        if (isHas) {
            // Uses the action bar installed by setSupportActionBar in setContentView, so this
            // helper relies on that call having run.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * 设置返回按钮
     * @param drawable
     */
    public void setHomeIcon(Drawable drawable) {
        mToolbar.setNavigationIcon(drawable);
    }

    /**
     * 设置toolBar背景色
     * @param color
     */
    public void setToolBarColor(int color){
        mToolbar.setBackgroundColor(color);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * 设置title颜色
     * @param color
     */
    public void setTitleTextColor(int color){
        tvTitle.setTextColor(color);
    }

    /**
     * 设置右面的Text
     * @param Rid 资源ID
     */
    public void setNavigationText(@StringRes int Rid){
        // The string-resource overloads resolve the text and then delegate to the CharSequence
        // versions.
        setNavigationText(getText(Rid));
    }

    /**
     * 设置右面的Text
     * @param Rid 资源ID
     * @param listener 点击事件
     */
    public void setNavigationText(@StringRes int Rid, View.OnClickListener listener){
        setNavigationText(getText(Rid),listener);
    }

    /**
     * 设置右面的Text
     * @param text
     */
    public void setNavigationText(CharSequence text){
        setNavigationText(text,null);
    }

    /**
     * 设置右面的Text
     * @param text
     * @param listener 点击事件
     */
    public void setNavigationText(CharSequence text, View.OnClickListener listener){
        // The text view is styled once (single line ending in an ellipsis, white, 16 size, pressed
        // background) and appended to the toolbar.
        if(mNavigationText == null){
            mNavigationText = new TextView(this);
            mNavigationText.setGravity(Gravity.CENTER_VERTICAL);
            //单行显示
            mNavigationText.setSingleLine();
            //超出部分末尾显示省略号
            mNavigationText.setEllipsize(TextUtils.TruncateAt.END);
            mNavigationText.setTextColor(getResources().getColor(android.R.color.white));
            mNavigationText.setTextSize(16);
            mNavigationText.setBackgroundResource(R.drawable.bg_pressed);
            mToolbar.addView(mNavigationText);
        }
        mNavigationText.setText(text);
        // A null listener leaves any earlier click listener in place rather than removing it.
        if(listener != null){
            mNavigationText.setClickable(true);
            mNavigationText.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧Text的外貌
     * @param context
     * @param style 资源ID
     */
    public void setNavigationTextAppearance(Context context, @StyleRes int style){
        if(mNavigationText != null){
            mNavigationText.setTextAppearance(context,style);
        }
    }

    /**
     * 设置右侧Text的颜色
     * @param color
     */
    public void setNavigationTextColor(@ColorInt int color){
        if(mNavigationText != null){
            mNavigationText.setTextColor(color);
        }
    }

    /**
     * 设置statusBar颜色
     * @param color
     */
    public void setStatusBarColor(@ColorInt int color){
        // When setHasToolBar(false) was called earlier, the toolbar and its line are hidden again
        // before the colour is applied.
        if(!isHasToolBar){
            toolbarLine.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
        }

        StatusBarCompat.setStatusBarColor(this, color);
    }


    //-------------------------------------------------- ====  toolbar相关 End ====


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    // The toolbar's up button arrives as android.R.id.home and is handled as a back press;
	    // other items go to the superclass.
	    if (item.getItemId() == android.R.id.home){
		    onBackPressed();
	    }else {
		    return super.onOptionsItemSelected(item);
	    }
	    return true;
    }

    /**
     * 监听点击事件
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the event and the focused view go to KeyboardUtil, and the event is
        // then always dispatched as usual.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View view = getCurrentFocus();
                KeyboardUtil.hideKeyboard(ev, view);//调用方法判断是否需要隐藏键盘
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 处理返回的事件
     */
    public void onBackPressedSupport() {
        // With two or more back-stack entries only the top one is popped; with one or none the
        // activity finishes, so the first entry is never popped here.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Get the top fragment.
     */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // Matches by class, delegating with a null tag so that the class search is used.
        return findStackFragment(fragmentClass, null, getSupportFragmentManager());
    }

    /**
     * Get the top fragment.
     */
    public <T extends Fragment> T findFragment(String fragmentTag) {
        return findStackFragment(null, fragmentTag, getSupportFragmentManager());
    }

    private <T extends Fragment> T findStackFragment(Class<T> fragmentClass,
                                                     String toFragmentTag, FragmentManager fragmentManager) {
        Fragment fragment;
        // A null tag selects the class search; any non-null tag uses findFragmentByTag and ignores
        // the class.
        if (toFragmentTag == null) {
            List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(fragmentManager);

            if (fragmentList == null) return null;

            int sizeChildFrgList = fragmentList.size();
            // Scans the active fragments from the end and compares exact class names, so
            // subclasses do not match; for a list [A, B, A'] where A' is also of class A, A' is
            // returned.
            for (int i = sizeChildFrgList - 1; i >= 0; i--) {
                Fragment brotherFragment = fragmentList.get(i);
                if (brotherFragment != null && brotherFragment.getClass().getName().equals(fragmentClass.getName())) {
                    fragment = brotherFragment;
                    return (T) fragment;
                }
            }
        } else {
            fragment = fragmentManager.findFragmentByTag(toFragmentTag);
            if (fragment == null) return null;
            return (T) fragment;
        }

        return null;
    }


    /**
     * Load several root fragments in one transaction, showing only the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... toFragments) {
        loadMultipleRootTransaction(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    private void loadMultipleRootTransaction(final FragmentManager fm, final int containerId, final int showPosition, final Fragment... tos) {
        // The transaction runs later, when the queued Action is executed, not during this call.
        enqueue(fm, new Action(Action.ACTION_LOAD) {
            @Override
            public void run() {

                FragmentTransaction ft = fm.beginTransaction();
                // Each fragment is added under its class name as tag; every index except
                // showPosition is hidden, e.g. three fragments with showPosition 1 leave index 1
                // visible and 0 and 2 hidden, and an out-of-range position hides all of them.
                for (int i = 0; i < tos.length; i++) {
                    Fragment to = tos[i];
                    String toName = to.getClass().getName();
                    ft.add(containerId, to, toName);
                    if (i != showPosition) {
                        ft.hide(to);
                    }
                }
                // Allows the commit even after the activity state has been saved; such changes may
                // be missing when the activity is restored.
                ft.commitAllowingStateLoss();
            }
        });
    }

    /**
     * add an {@link Action} into the HandlerQueue.
     *
     * @param fm     [because of "Can not perform this action inside of onSaveInstanceState"]
     * @param action the action for HandlerQueue
     */
    private void enqueue(FragmentManager fm, Action action) {
        // A null manager drops the action with a warning instead of queuing it.
        if (fm == null) {
            LogUtil.w("BaseFragment", "FragmentManager is null, skip the action!");
            return;
        }

        mActionQueue.enqueue(action);
    }

    /**
     * replace root-fragment
     *
     * @param containerId the container id
     * @param toFragment   the root-fragment
     */
    public void loadRootFragment(final int containerId, final Fragment toFragment) {
        enqueue(getSupportFragmentManager(), new Action(Action.ACTION_LOAD) {
            @Override
            public void run() {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                // replace removes the fragments previously added to this container before adding
                // the new one.
                ft.replace(containerId, toFragment);
                ft.commitAllowingStateLoss();
            }
        });
    }

    /**
     * show showFragment and hide hideFragment
     *
     * <br>
     * <p> 当hideFragment == null时, 自动查找并隐藏同级的其他所有Fragment
     *
     * @param showFragment show fragment
     * @param hideFragment hide fragment
     */
    public void showHideFragment(final Fragment showFragment, final Fragment hideFragment) {
        // Queued the same way as the load actions, so it runs in turn with them on the main-looper
        // Handler.
        enqueue(getSupportFragmentManager(), new Action() {
            @Override
            public void run() {
                doShowHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
            }
        });
    }

    private void doShowHideFragment(FragmentManager fm, Fragment showFragment, Fragment hideFragment) {
        // Passing the same fragment for both arguments is a no-op, which avoids showing and hiding
        // it in one transaction.
        if (showFragment == hideFragment) return;

        FragmentTransaction ft = fm.beginTransaction().show(showFragment);

        // With no fragment to hide, every other active fragment in this manager is hidden, leaving
        // showFragment as the only one visible.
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

        ft.commitAllowingStateLoss();
    }
}
