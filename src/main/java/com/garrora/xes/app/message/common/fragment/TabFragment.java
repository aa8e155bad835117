/*
 * Fragment for tab containers, with empty hooks that subclasses override for becoming visible,
 * leaving, scrolling and tab taps. Whether this fragment is current is answered by a State object
 * that its container injects through setState.
 */
package com.garrora.xes.app.message.common.fragment;

/**
 * Tab使用的Fragment
 */
public abstract class TabFragment extends TFragment {
    private State state;

    public TabFragment() {
        super();
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * setState must be called before this; while state is null this call throws
     * NullPointerException.
     */
    protected final boolean isCurrent() {
        return state.isCurrent(this);
    }

    /**
     * 成为Fragment主容器中可见的Fragment
     */
    public void onCurrent() {
    }

    /**
     * 离开Fragment主容器中可见的Fragment
     */
    public void onLeave() {
    }

    /**
     * 可见的Fragment在滑动主体容器
     */
    public void onCurrentScrolled() {
    }

    /**
     * 点击可见的FragmentTab
     */
    public void onCurrentTabClicked() {
    }

    /**
     * 双击Tab
     */
    public void onCurrentTabDoubleTap() {

    }

    public interface State {
        boolean isCurrent(TabFragment fragment);
    }

}
