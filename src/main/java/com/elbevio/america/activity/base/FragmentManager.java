/*
 * Lazily created singleton that tracks fragments in push order without duplicates; popFragment
 * removes a fragment wherever it sits, and getLastFragment returns the most recently pushed one
 * still held.
 */
package com.elbevio.america.activity.base;

import android.support.v4.app.Fragment;

import java.util.Stack;

public class FragmentManager {
    private static FragmentManager instance;

    public static FragmentManager getInstance() {
        if (instance == null) {
            instance = new FragmentManager();
        }
        return instance;
    }

    private Stack<Fragment> fragmentStack = new Stack<>();

    /**
     * 将当前fragment加入到堆栈
     */
    public void pushFragment(Fragment fragment) {
        // A fragment pushed again keeps its original position.
        if (!fragmentStack.contains(fragment)) {
            fragmentStack.add(fragment);
        }
    }

    /**
     * 从堆栈中退出fragment
     */
    public void popFragment(Fragment fragment) {
        if (fragmentStack != null && fragmentStack.size() > 0 && fragment != null) {
            fragmentStack.remove(fragment);
        }
    }

    /**
     * Throws NoSuchElementException when the stack is empty.
     */
    public Fragment getLastFragment() {
        return fragmentStack.lastElement();
    }

    /**
     * 移除所有的堆栈内的fragment
     */
    public void finishAllFragment() {
        try {
            fragmentStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
