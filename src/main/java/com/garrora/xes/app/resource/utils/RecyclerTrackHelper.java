/*
 * Reports list positions that have newly come into view in a RecyclerView driven by a
 * LinearLayoutManager. addRecyclerShowListener hooks two triggers: the scroll reaching idle, and
 * each global layout pass. Both triggers call countTrackePostion with one shared list that
 * remembers the positions visible at the previous check. Only positions missing from that list
 * reach onShow, and the callback is skipped when none are new. A position is therefore reported
 * again only after it has left the visible range and come back.
 */
package com.garrora.xes.app.resource.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class RecyclerTrackHelper{
    public static void addRecyclerShowListener(RecyclerView recyclerView,OnRecyclerShowListener onRecyclerShowListener){
        // Holds the visible range from the last check. Both listeners capture it, so scroll checks
        // and layout checks share one history for this RecyclerView.
        List<Integer> temp = new ArrayList<>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                    switch (newState){
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if(onRecyclerShowListener!=null){
                            List<Integer> positions = countTrackePostion(recyclerView, temp);
                                if(positions!=null&&positions.size()>0){
                                    onRecyclerShowListener.onShow(positions);
                                }
                            }
                            break;
                        default:
                            break;
                    }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Global layout also fires when items first appear or data changes without scrolling, so
        // the first screen gets reported. Repeated passes over an unchanged range find nothing new
        // and stay silent.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(onRecyclerShowListener!=null){
                    List<Integer> positions = countTrackePostion(recyclerView, temp);
                    if(positions!=null&&positions.size()>0){
                        onRecyclerShowListener.onShow(positions);
                    }
                }
            }
        });
    }

    /**
     * Returns null for a layout manager that is not a LinearLayoutManager; GridLayoutManager is a
     * subclass and qualifies. Example: after positions 0–4 were seen, a scroll to 3–8 returns [5,
     * 6, 7, 8] and temp becomes [3..8].
     */
    private static List<Integer> countTrackePostion(RecyclerView recyclerView, List<Integer> temp) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        List<Integer> list= null;
        if(layoutManager instanceof LinearLayoutManager){
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                list = new ArrayList<>();
                List<Integer> temp2 = new ArrayList<>();
                // findFirstVisibleItemPosition gives -1 (NO_POSITION) when nothing is visible, so
                // the start is clamped to 0. The last position is then -1 too, and the loop adds
                // nothing.
                for(int i = Math.max(0, firstVisibleItemPosition);i<=lastVisibleItemPosition;i++){
                    list.add(i);
                    temp2.add(i);
                }
                list.removeAll(temp);
                // temp is replaced by the whole current range, not only the new positions, so
                // items still on screen are not reported twice.
                temp.clear();
                temp.addAll(temp2);
            }
        return list;
    }

    public interface OnRecyclerShowListener{
        void onShow(List<Integer> positions);
    }
}
