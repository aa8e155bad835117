/*
 * Updates selection flags after the item at pos is tapped, in one version for BaseBean lists and
 * one for ScFilterBean lists. supportDisChoose lets a tap on a selected item clear it.
 * isSingleChooseList clears every other item whenever the tapped item ends up selected.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.common.BaseBean;
import com.elbevio.america.activity.mvp.servicecenter.model.ScFilterBean;

import java.util.List;

public class SingleChooseUtil {
    public  static void  chooseItem(List listsrc, int pos, boolean supportDisChoose ,boolean isSingleChooseList){
        // An empty list is left as it is. A pos outside the list throws IndexOutOfBoundsException.
        if(!ListUtils.isEmpty(listsrc)){
            // The raw list is cast without checks, so an element of another type throws
            // ClassCastException when it is accessed.
            List<BaseBean> list  =listsrc;
            // 点击已选中数据
            if(supportDisChoose){
                // Example with both flags set and flags [false,true,false]: tapping pos 1 turns it
                // off, and the single-choice step is skipped, giving all false. Tapping pos 2
                // instead gives [false,false,true].
                list.get(pos).setSelectedApp(!list.get(pos).isSelectedApp());
            }else {
                if(!list.get(pos).isSelectedApp()){
                    list.get(pos).setSelectedApp(true);
                }
            }
            if (isSingleChooseList && list.get(pos).isSelectedApp()) {
                // All items are cleared first and the tapped one is set again afterward, so
                // exactly one stays selected.
                for (BaseBean bean : list) {
                    bean.setSelectedApp(false);
                }
                list.get(pos).setSelectedApp(true);
            }
        }
    }


    public static void chooseItemSc(List listsrc, int pos, boolean supportDisChoose ,boolean isSingleChooseList){
        if(!ListUtils.isEmpty(listsrc)){
            List<ScFilterBean> list  =listsrc;
            // 点击已选中数据
            if(supportDisChoose){
                list.get(pos).isSelected = !list.get(pos).isSelected;
            }else {
                if(!list.get(pos).isSelected){
                    list.get(pos).isSelected = true;
                }
            }
            // Same rule as chooseItem, applied to the public isSelected field.
            if (isSingleChooseList && list.get(pos).isSelected) {
                for (ScFilterBean bean : list) {
                    bean.isSelected =false;
                }
                list.get(pos).isSelected =true;
            }
        }

    }

}
