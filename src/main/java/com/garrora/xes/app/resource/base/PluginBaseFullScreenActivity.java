/*
 * Base for full-screen plugin activities: it wraps the subclass layout in a shared shell that has
 * a toolbar under a translucent status bar, and it offers helpers for the toolbar, the status bar
 * and fragments. onCreate fixes the order of setup: intent hook, shell inflation, status-bar
 * padding, view binding, onViewCreated, registration with ActivityManager, then initEventAndData
 * and setListener. The toolbar setters rely on the views found in setContentView, so they may be
 * called only after it has run. Fragment loads and show/hide switches do not run at once; they are
 * wrapped in Action objects and handed to mActionQueue, which is built over a main-looper Handler.
 */
package com.garrora.xes.app.resource.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentationMagician;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.resource.R;
import com.garrora.xes.app.resource.base.queue.Action;
import com.garrora.xes.app.resource.base.queue.ActionQueue;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;

import java.util.List;

@NBSInstrumented
public abstract class PluginBaseFullScreenActivity extends PluginAppCompatActivity {
    protected Toolbar mToolbar;
    protected Activity mContext;
    protected Unbinder mUnBinder;
    protected View contentLayout;
    protected TextView mNavigationText;

    private FrameLayout contentView;
    private RelativeLayout layoutToolBar;
    private TextView tvTitle;
    protected View viewCutline;

    /**
     * Created at the very start of onCreate, before any subclass hook, so fragment actions
     * enqueued from onPrepareIntent or later always have a queue to go to.
     */
    ActionQueue mActionQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActionQueue is given a Handler on the main looper rather than on whatever thread's
        // looper is current.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mActionQueue = new ActionQueue(mHandler);
        // onPrepareIntent runs before any view is inflated, so overrides should only read the
        // intent and not touch views or toolbar setters.
        if (getIntent() != null) {
            onPrepareIntent(getIntent());
        }
        StatusBarCompat.setStatusBarTranslucent(PluginBaseFullScreenActivity.this);
        // Must come before the padding call, because layoutToolBar stays null until this method
        // has inflated the shell.
        setContentView();
        // Top padding equal to the status bar height pushes the toolbar content below the
        // translucent status bar.
        layoutToolBar.setPadding(0, StatusBarCompat.getStatusBarHeightForPlugin(this), 0, 0);
        mContext = this;
        // Binding after setContentView lets ButterKnife find the subclass views inside the shell;
        // the returned Unbinder is released in onDestroy, which therefore needs onCreate to have
        // reached this line.
        mUnBinder = ButterKnife.bind(this);

        // onViewCreated runs after binding and before initEventAndData; the MVP subclasses attach
        // their presenter and status layout here.
        onViewCreated();
        // The activity is pushed here and popped again in onDestroy.
        ActivityManager.getInstance().pushActivity(this);
        initEventAndData();
        setListener();
    }

    /**
     * Builds the shell and inflates getLayout() into its content container; because the layout is
     * inflated with a null parent, its root layout_ attributes are ignored and addView gives it
     * FrameLayout's default params.
     */
    public void setContentView() {
        View baseView = LayoutInflater.from(PluginBaseFullScreenActivity.this).inflate(R.layout.activity_base_fullscreen, null);
        contentView = (FrameLayout) baseView.findViewById(R.id.content_container);
        layoutToolBar = (RelativeLayout) baseView.findViewById(R.id.layout_base_toolbar);
        mToolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        viewCutline = baseView.findViewById(R.id.view_cutline);
        mToolbar.setNavigationIcon(R.drawable.ic_toolbar_back_white);
        // The Toolbar becomes the support action bar so its navigation button reaches
        // onOptionsItemSelected; its built-in title is turned off and tvTitle shows the title
        // instead.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvTitle = (TextView) baseView.findViewById(R.id.tv_title);

        contentLayout = LayoutInflater.from(PluginBaseFullScreenActivity.this).inflate(getLayout(), null);
        contentView.addView(contentLayout);
        setContentView(baseView);
    }

    /**
     * Layout resource inflated into the content container; it is read once, during onCreate.
     */
    protected abstract int getLayout();

    protected abstract void initEventAndData();

    protected abstract void setListener();

    /**
     * Receives the launch intent before the layout is inflated; it is skipped when getIntent()
     * returns null.
     */
    protected void onPrepareIntent(Intent intent) {

    }

    protected void onViewCreated() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(getClass().getName() + "--> onDestroy");
        ActivityManager.getInstance().popActivity(this);
        mUnBinder.unbind();
    }

    /**
     * Only shows or hides the up arrow; a press on it is handled in onOptionsItemSelected, which
     * finishes the activity.
     */
    public void setHasBack(boolean has) {
        if (getSupportActionBar() != null) {
            if (has) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    public void setNavigationIcon(Drawable drawable) {
        mToolbar.setNavigationIcon(drawable);
    }

    public void setToolBarColor(@ColorInt int color) {
        layoutToolBar.setBackgroundColor(color);
    }

    /**
     * This overload takes a String and writes to tvTitle; a call whose argument is typed as
     * CharSequence resolves to the framework setTitle instead.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setHasCutline(boolean has) {
        if (has) {
            viewCutline.setVisibility(View.VISIBLE);
        } else {
            viewCutline.setVisibility(View.GONE);
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    public void setStatusBarColor(@ColorInt int color) {
        StatusBarCompat.setStatusBarColorFullScreen(PluginBaseFullScreenActivity.this, color);
    }

    /**
     * 设置右上角的文字，如果已存在，则只会改变文字内容。
     */
    public void setNavigationText(@StringRes int Rid) {
        setNavigationText(getText(Rid));
    }

    /**
     * 设置右上角的文字，如果已存在，则只会改变文字内容。
     */
    public void setNavigationText(@StringRes int Rid, View.OnClickListener listener) {
        setNavigationText(getText(Rid), listener);
    }

    /**
     * 设置右上角的文字，如果已存在，则只会改变文字内容。
     */
    public void setNavigationText(CharSequence text) {
        setNavigationText(text, null);
    }

    /**
     * 设置右上角的文字，如果已存在，则只会改变文字内容。
     */
    public void setNavigationText(CharSequence text, View.OnClickListener listener) {
        // The TextView is created, styled and added to the toolbar only on the first call; later
        // calls reuse it and change only its text.
        if (mNavigationText == null) {
            mNavigationText = new TextView(this);
            mNavigationText.setGravity(Gravity.CENTER_VERTICAL);
            mNavigationText.setSingleLine();
            mNavigationText.setEllipsize(TextUtils.TruncateAt.END);
            mNavigationText.setTextColor(getResources().getColor(android.R.color.white));
            mNavigationText.setTextSize(15);
            mNavigationText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pressed));
            mToolbar.addView(mNavigationText);
        }
        mNavigationText.setText(text);
        // A null listener leaves any earlier listener and clickable state in place; it does not
        // clear them.
        if (listener != null) {
            mNavigationText.setClickable(true);
            mNavigationText.setOnClickListener(listener);
        }
    }

    /**
     * 设置右上角的文字外观，如果没有文字存在，则无效。
     */
    public void setNavigationTextAppearance(Context context, @StyleRes int resId) {
        if (mNavigationText != null) {
            mNavigationText.setTextAppearance(context, resId);
        }
    }

    /**
     * 设置右上角的文字颜色，如果没有文字存在，则无效。
     */
    public void setNavigationTextColor(@ColorInt int color) {
        if (mNavigationText != null) {
            mNavigationText.setTextColor(color);
        }
    }

    /**
     * 设置右上角的文字是否可见
     */
    public void setNavigationTextVisilbility(boolean visibility) {
        if (mNavigationText != null) {
            mNavigationText.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 全屏，不占状态栏。
     */
    public void setFullScreen(boolean isFullScreen) {
        // True gives a transparent bar with light status-bar mode cleared; false restores a
        // non-full-screen bar according to the Android version.
        if (isFullScreen) {
            setStatusBarColor(Color.TRANSPARENT);
            StatusBarCompat.setLightStatusBar(PluginBaseFullScreenActivity.this, false);
        } else {

            // The light status-bar mode with dark icons exists only from Android M, so older
            // versions get an opaque COLOR_000000 bar instead of a transparent one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarCompat.setLightStatusBar(PluginBaseFullScreenActivity.this, true);
                setStatusBarColor(Color.TRANSPARENT);
            } else {
                setStatusBarColor(getResources().getColor(R.color.COLOR_000000));
            }
        }
    }

    public void hideToolBar() {
        if (layoutToolBar.getVisibility() != View.GONE) {
            layoutToolBar.setVisibility(View.GONE);
        }
    }

    public void showToolBar() {
        if (layoutToolBar.getVisibility() != View.VISIBLE) {
            layoutToolBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overrides any earlier setToolBarColor, setTitleTextColor or navigation icon. On M and later
     * it gets a white bar in light mode; below M the bar uses COLOR_1C234B, the same resource
     * given to the title.
     */
    public void setFullScreenWhiteTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setLightStatusBar(PluginBaseFullScreenActivity.this, true);
            setStatusBarColor(getResources().getColor(R.color.COLOR_FFFFFF));
        } else {
            setStatusBarColor(getResources().getColor(R.color.COLOR_1C234B));
        }
        layoutToolBar.setBackgroundResource(R.color.COLOR_FFFFFF);
        setTitleTextColor(getResources().getColor(R.color.COLOR_1C234B));
        mToolbar.setNavigationIcon(R.drawable.toolbar_back_black);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every return path calls the matching exit hook after this enter call, so any new branch
        // must also call onOptionsItemSelectedExit before it returns.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        switch (item.getItemId()) {
            // The toolbar's navigation button finishes this activity rather than navigating to a
            // parent.
            case android.R.id.home:
                finish();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            default:
                boolean handled = super.onOptionsItemSelected(item);
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return handled;

        }
    }


    /**
     * 查找Fragment
     */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return findStackFragment(fragmentClass, null, getSupportFragmentManager());
    }

    /**
     * 查找Fragment
     */
    public <T extends Fragment> T findFragment(String fragmentTag) {
        return findStackFragment(null, fragmentTag, getSupportFragmentManager());
    }


    /**
     * A null tag means search by class; otherwise the tag is used and fragmentClass is ignored.
     * The cast to T is unchecked, so a tag lookup returns whatever fragment holds that tag.
     */
    private <T extends Fragment> T findStackFragment(Class<T> fragmentClass, String toFragmentTag, FragmentManager fragmentManager) {
        Fragment fragment = null;
        if (toFragmentTag == null) {
            List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(fragmentManager);

            if (fragmentList == null) return null;

            int sizeChildFrgList = fragmentList.size();
            // Scans from the end, so of several matches the one nearest the end of the list wins;
            // names are compared exactly, so a subclass of fragmentClass does not match.
            for (int i = sizeChildFrgList - 1; i >= 0; i--) {
                Fragment brotherFragment = fragmentList.get(i);
                if (brotherFragment != null && brotherFragment.getClass().getName().equals(fragmentClass.getName())) {
                    fragment = brotherFragment;
                    break;
                }
            }
        } else {
            fragment = fragmentManager.findFragmentByTag(toFragmentTag);
            if (fragment == null) return null;
        }
        return (T) fragment;
    }

    /**
     * 加载多个同级根Fragment
     * <p>
     * Load multiple fragment as the root
     *
     * @param containerId  容器id
     * @param showPosition 初始化时显示的Fragment
     * @param toFragments  目标Fragments
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... toFragments) {
        loadMultipleRootTransaction(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }


    /**
     * Each fragment is added with its class name as tag, which findFragment(String) can then find;
     * two fragments of one class share a tag. With three fragments and showPosition 1, fragments 0
     * and 2 are hidden and 1 shows; an out-of-range showPosition leaves all of them hidden.
     */
    private void loadMultipleRootTransaction(final FragmentManager fm, final int containerId, final int showPosition, final Fragment... tos) {
        enqueue(fm, new Action(Action.ACTION_LOAD) {
            @Override
            public void run() {
                FragmentTransaction ft = fm.beginTransaction();
                for (int i = 0; i < tos.length; i++) {
                    Fragment to = tos[i];
                    String toName = to.getClass().getName();
                    ft.add(containerId, to, toName);

                    if (i != showPosition) {
                        ft.hide(to);
                    }
                }
                // commitAllowingStateLoss lets the load go through even after the state has been
                // saved, at the cost that the change may be lost if the activity is recreated.
                ft.commitAllowingStateLoss();
            }
        });
    }


    /**
     * With a null manager the action is dropped with a warning instead of being queued.
     */
    private void enqueue(FragmentManager fm, Action action) {
        if (fm == null) {
            LogUtil.w("BaseFragment", "FragmentManager is null, skip the action!");
            return;
        }
        mActionQueue.enqueue(action);
    }


    /**
     * show一个Fragment,hide一个Fragment
     */
    public void showHideFragment(final Fragment showFragment, final Fragment hideFragment) {
        // The fragment manager is fetched again when the action runs, not when it is queued.
        enqueue(getSupportFragmentManager(), new Action() {
            @Override
            public void run() {
                doShowHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
            }
        });
    }


    private void doShowHideFragment(FragmentManager fm, Fragment showFragment, Fragment hideFragment) {
        // Showing and hiding the same fragment would cancel out, so nothing is committed.
        if (showFragment == hideFragment) return;
        FragmentTransaction ft = fm.beginTransaction()
                .show(showFragment);

        // With no hideFragment, every other active fragment is hidden; after
        // loadMultipleRootFragment this switches to showFragment whichever fragment was visible
        // before.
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
