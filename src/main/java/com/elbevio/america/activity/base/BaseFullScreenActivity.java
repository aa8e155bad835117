/*
 * Base activity that puts each subclass layout inside a shared full-screen frame with a
 * translucent status bar and a custom toolbar, then runs the subclass hooks in a fixed order.
 * onCreate builds the frame in setContentView, pads the toolbar area by the status-bar height,
 * binds ButterKnife views, registers with ActivityManager, then calls initEventAndData and
 * setListener; onDestroy undoes the registration and binding. The toolbar and title helpers act on
 * views cached in setContentView, so they only work after that step. Fragment loads and show/hide
 * switches are wrapped as actions on an ActionQueue driven by a main-thread Handler.
 */
package com.elbevio.america.activity.base;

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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.resource.base.queue.Action;
import com.garrora.xes.app.resource.base.queue.ActionQueue;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.start.StartActivity;

import java.util.List;

/**
 * activity 全屏基类
 */
@NBSInstrumented
public abstract class BaseFullScreenActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate only after setContentView has run, so getLayout and onPrepareIntent
     * still see it as null.
     */
    protected Activity mContext;

    /**
     * Layout resource of the subclass content; setContentView inflates it into the content
     * container of the shared frame.
     */
    protected abstract int getLayout();

    /**
     * Called once from onCreate, after views are bound and the activity is registered, and before
     * setListener.
     */
    protected abstract void initEventAndData();

    protected abstract void setListener();

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy unbinds it.
     */
    protected Unbinder mUnBinder;

    /**
     * Root view of the subclass layout, kept so subclasses can reach it after it has been placed
     * inside the container.
     */
    protected View contentLayout;

    private FrameLayout contentView;

    protected Toolbar mToolbar;

    /**
     * Created lazily by setNavigationText; until then it stays null, which the other
     * navigation-text setters check for.
     */
    protected TextView mNavigationText; // 导航文字

    private View viewShadow;

    private View viewLine;

    private LinearLayout layoutToolBarTop;

    private LinearLayout layoutToolBar;

    private TextView tvTitle;

    /**
     * Created in onCreate on a Handler bound to the main looper; every fragment action passes
     * through enqueue into it.
     */
    ActionQueue mActionQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, StartActivity is launched in a new task
        // that clears the current one; the rest of onCreate still runs for this instance.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        Handler mHandler = new Handler(Looper.getMainLooper());
        mActionQueue = new ActionQueue(mHandler);

        // The intent hook runs before any layout is inflated, so a subclass can read extras that
        // getLayout or later setup depends on.
        if (getIntent() != null) {
            onPrepareIntent(getIntent());
        }

        StatusBarCompat.setStatusBarTranslucent(this);
        // Must come before the padding line below, because layoutToolBarTop is only assigned
        // inside setContentView.
        setContentView();
        // 设置ToolBarTop paddingTop 为状态栏的高度
        layoutToolBarTop.setPadding(0, StatusBarCompat.getStatusBarHeight(this), 0, 0);
        mContext = this;
        // Binding happens after setContentView so that the annotated views already exist in the
        // hierarchy.
        mUnBinder = ButterKnife.bind(this);// 绑定到butterknife
        onViewCreated();
        // Pushed before initEventAndData runs; onDestroy pops it again.
        ActivityManager.getInstance().pushActivity(this);
        initEventAndData();
        setListener(); // 设置相关监听
    }

    /**
     * Inflates the shared frame, caches its toolbar, title, shadow and line views, inflates the
     * subclass layout without a parent and adds it to the content container, then makes the frame
     * the window content. Calling it again builds a new frame and replaces every cached view
     * reference.
     */
    public void setContentView() {
        View baseView = LayoutInflater.from(this).inflate(R.layout.activity_base_fullscreen, null);
        contentView = (FrameLayout) baseView.findViewById(R.id.content_container);
        layoutToolBar = (LinearLayout) baseView.findViewById(R.id.layout_base_toolbar);
        layoutToolBarTop = (LinearLayout) baseView.findViewById(R.id.layout_base_toolbar_top);
        mToolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        // The default back icon is white; setFullScreenWhiteTheme swaps it for a black one.
        mToolbar.setNavigationIcon(R.drawable.ic_toolbar_back_white);
        viewShadow = baseView.findViewById(R.id.base_toolbar_shadow);
        viewLine = baseView.findViewById(R.id.toolbar_line);
        // Installing the toolbar as the action bar makes getSupportActionBar non-null for the next
        // line and for setHasBack.
        setSupportActionBar(mToolbar);
        // 去除默认Title显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvTitle = (TextView) baseView.findViewById(R.id.tv_title);
        contentLayout = LayoutInflater.from(this).inflate(getLayout(), null);
        contentView.addView(contentLayout);
        setContentView(baseView);
    }

    /**
     * Empty hook that subclasses override to read the launching intent; onCreate calls it only
     * when the intent is non-null.
     */
    protected void onPrepareIntent(Intent intent) {
    }

    /**
     * Empty hook, called after ButterKnife binding and before registration and initEventAndData.
     */
    protected void onViewCreated() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(getClass().getName() + "--> onDestroy");
        // Keeps the ActivityManager stack in step with the push made in onCreate.
        ActivityManager.getInstance().popActivity(this);
        mUnBinder.unbind();
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; the null check covers a frame whose layout
     * has no shadow view, and the line setter below works the same way.
     */
    protected void setToolbarShadowVisibility(int visibility) {
        if (viewShadow != null) {
            viewShadow.setVisibility(visibility);
        }
    }

    protected void setToolbarLineVisibility(int visibility) {
        if (viewLine != null) {
            viewLine.setVisibility(visibility);
        }
    }

    /**
     * 设置是Toolbar上否有返回按钮
     *
     * @param has
     */
    public void setHasBack(boolean has) {
        // Does nothing when no action bar is installed.
        if (getSupportActionBar() != null) {
            if (has) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    /**
     * 设置返回按钮
     *
     * @param drawable
     */
    public void setNavigationIcon(Drawable drawable) {
        mToolbar.setNavigationIcon(drawable);
    }

    /**
     * 设置Toolbar 背景色
     *
     * @param color
     */
    public void setToolBarColor(@ColorInt int color) {
        // Colors layoutToolBarTop, the view padded by the status-bar height, so the color also
        // fills that padding under the status bar.
        layoutToolBarTop.setBackgroundColor(color);
    }

    /**
     * 设置toolBar上标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Writes to the title view from the frame, because the action bar's own title is switched
        // off in setContentView.
        tvTitle.setText(title);
    }

    /**
     * 设置头部标题颜色
     *
     * @param color
     */
    public void setTitleTextColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param color
     */
    public void setStatusBarColor(@ColorInt int color) {
        StatusBarCompat.setStatusBarColorFullScreen(this, color);
    }

    /**
     * 设置Toolbar导航文字
     *
     * @param Rid
     */
    public void setNavigationText(@StringRes int Rid) {
        // getText keeps any styling held in the string resource.
        setNavigationText(getText(Rid));
    }

    /**
     * 设置可点击的ToolBar导航文字
     *
     * @param Rid
     * @param listener
     */
    public void setNavigationText(@StringRes int Rid, View.OnClickListener listener) {
        setNavigationText(getText(Rid), listener);
    }

    /**
     * 设置ToolBar导航文字
     *
     * @param text
     */
    public void setNavigationText(CharSequence text) {
        // Passing a null listener leaves any listener set by an earlier call in place.
        setNavigationText(text, null);
    }

    /**
     * 设置可点击的ToolBar导航文字
     *
     * @param text
     */
    public void setNavigationText(CharSequence text, View.OnClickListener listener) {
        // The TextView is created and added to the toolbar only on the first call; later calls
        // change its text and, when one is given, its listener.
        if (mNavigationText == null) {
            mNavigationText = new TextView(this);
            mNavigationText.setGravity(Gravity.CENTER_VERTICAL);
            mNavigationText.setSingleLine();
            mNavigationText.setEllipsize(TextUtils.TruncateAt.END);
            mNavigationText.setTextColor(getResources().getColor(android.R.color.white));
            mNavigationText.setTextSize(15.0f);
            mNavigationText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pressed));
            mToolbar.addView(mNavigationText);
        }
        mNavigationText.setText(text);
        if (listener != null) {
            mNavigationText.setClickable(true);
            mNavigationText.setOnClickListener(listener);
        }
    }

    /**
     * Has no effect until setNavigationText has created the view; the color and visibility setters
     * below behave the same way.
     */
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

    public void setNavigationTextVisilbility(boolean visibility) {
        if (mNavigationText != null) {
            // false maps to GONE, so the view gives up its space in the toolbar.
            mNavigationText.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置ToolBar是否是全屏的,并填充状态栏
     *
     * @param isFullScreen 是否全屏
     */
    public void setFullScreen(boolean isFullScreen) {
        // Full screen uses a transparent status bar with light-status-bar mode switched off.
        if (isFullScreen) {
            setStatusBarColor(Color.TRANSPARENT);
            StatusBarCompat.setLightStatusBar(this, false);
        } else {
            // Light-status-bar mode exists only from API 23, so older versions get a solid
            // COLOR_000000 bar instead of a transparent one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarCompat.setLightStatusBar(this, true);
                setStatusBarColor(Color.TRANSPARENT);
            } else {
                setStatusBarColor(getResources().getColor(R.color.COLOR_000000));
            }
        }
    }

    /**
     * 隐藏 ToolBar
     */
    public void hideToolBar() {
        // Hides only layoutToolBar; the check skips setting a visibility the view already has.
        if (layoutToolBar.getVisibility() != View.GONE) {
            layoutToolBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示 ToolBar
     */
    public void showToolBar() {
        if (layoutToolBar.getVisibility() != View.VISIBLE) {
            layoutToolBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置白色全屏主题
     */
    public void setFullScreenWhiteTheme() {
        // Same API 23 split as setFullScreen: light mode on a COLOR_FFFFFF bar where it is
        // supported, otherwise a COLOR_1C234B bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setLightStatusBar(this, true);
            setStatusBarColor(getResources().getColor(R.color.COLOR_FFFFFF));
        } else {
            setStatusBarColor(getResources().getColor(R.color.COLOR_1C234B));
        }
        // Background, title color and back icon are switched together so that the title and icon
        // stand out on the white toolbar.
        layoutToolBar.setBackgroundResource(R.color.white);
        setTitleTextColor(getResources().getColor(R.color.COLOR_1C234B));
        mToolbar.setNavigationIcon(R.mipmap.toolbar_back_black);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both return paths call the matching exit after this enter call.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home/up button finishes the activity and consumes the event.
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
     * Searches the active fragments of the support manager for the last one whose class name
     * equals the given class exactly.
     */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return findStackFragment(fragmentClass, null, getSupportFragmentManager());
    }

    /**
     * Looks up by tag; loadMultipleRootFragment tags each fragment with its class name, so that
     * name works here.
     */
    public <T extends Fragment> T findFragment(String fragmentTag) {
        return findStackFragment(null, fragmentTag, getSupportFragmentManager());
    }


    /**
     * @param fragmentClass
     * @param toFragmentTag
     * @param fragmentManager {@link Fragment#getFragmentManager()}} or {@link Fragment#getChildFragmentManager()}}
     * @param <T>
     * @return
     */
    private <T extends Fragment> T findStackFragment(Class<T> fragmentClass, String toFragmentTag, FragmentManager
            fragmentManager) {
        //当前Fragment
        Fragment result = null;
        // With no tag the search goes by class, so fragmentClass must then be non-null or getName
        // throws.
        if (toFragmentTag == null) {
            //获取fragmentManager中的所有fragment
            List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(fragmentManager);
            if (fragmentList == null) {
                return (T) result;
            }
            int sizeChildFrgList = fragmentList.size();
            // Scans from the end, so when several active fragments share the class, the last one
            // in the list wins; subclasses never match because names are compared, not types.
            for (int i = sizeChildFrgList - 1; i >= 0; i--) {
                Fragment brotherFragment = fragmentList.get(i);
                //找到对应名字的Fragment
                if (brotherFragment != null && brotherFragment.getClass().getName()
                        .equals(fragmentClass.getName())) {
                    result = brotherFragment;
                    break;
                }
            }
        } else {
            result = fragmentManager.findFragmentByTag(toFragmentTag);
            if (result == null) {
                return (T) result;
            }
        }
        return (T) result;
    }


    public void loadMultipleRootFragment(final int containerId, final int showPosition, final Fragment... toFragments) {
        loadMultipleRootTransaction(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * Adds every fragment to containerId in one transaction, each tagged with its class name, and
     * hides all but index showPosition. For example, three fragments with showPosition 1 leave
     * only the second visible, and an index outside 0 to length-1 hides them all.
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
                // commitAllowingStateLoss lets the action run even after state has been saved, but
                // then this transaction is not restored with that state.
                ft.commitAllowingStateLoss();
            }
        });
    }

    /**
     * A null manager is logged and the action dropped; otherwise the action goes to the queue
     * instead of running at once.
     */
    private void enqueue(FragmentManager fm, Action action) {
        if (fm == null) {
            LogUtil.w("BaseFragment", "FragmentManager is null, skip the action!");
        } else {
            mActionQueue.enqueue(action);
        }
    }

    /**
     * The manager is fetched again when the action runs, not when it is queued.
     */
    public void showHideFragment(final Fragment showFragment, final Fragment hideFragment) {
        enqueue(getSupportFragmentManager(), new Action() {
            @Override
            public void run() {
                doShowHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
            }
        });
    }

    private void doShowHideFragment(FragmentManager fm, Fragment showFragment, Fragment hideFragment) {
        // Nothing to change when the same fragment would be both shown and hidden.
        if (showFragment == hideFragment) return;
        FragmentTransaction ft = fm.beginTransaction()
                .show(showFragment);
        // 是否有Fragment隐藏
        if (hideFragment == null) {
            // With no fragment named to hide, every other active fragment in the manager is
            // hidden, so showFragment is left as the only visible one.
            List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(fm);
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    if (fragment == null || fragment == showFragment) continue;
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }
}
