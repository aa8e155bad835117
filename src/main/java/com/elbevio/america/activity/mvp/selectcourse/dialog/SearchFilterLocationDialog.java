/*
 * Full-screen, right-anchored filter dialog that lets the user pick a venue from a two-level list
 * of addresses and their venues. initView finds the list and back button; one of the setData
 * overloads then turns the address beans into group items and, per group, a flat list of venue
 * items, and hands them to SecondaryListLayout. Choosing an item closes the dialog first and then
 * passes the MenuItem to the OnSelectListener. The list field is assigned only in initView, so
 * setData needs it to have run, while reset does nothing before then.
 */
package com.elbevio.america.activity.mvp.selectcourse.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.ImageView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;
import com.elbevio.america.activity.mvp.widget.dialog.BaseXDialog;
import com.elbevio.america.activity.mvp.widget.secondarylist.MenuItem;
import com.elbevio.america.activity.mvp.widget.secondarylist.SecondaryListLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterLocationDialog extends BaseXDialog {
    private SecondaryListLayout second_list_adress;
    private OnSelectListener onSelectListener;
    private ImageView img_back;
    private List<PYSencondFilterResponse.AddressBean> adressBean;


    public SearchFilterLocationDialog(Context context) {
        // The full-screen style, together with height 1f, width 0.85f, right gravity and the slide
        // animation style below, sets how BaseXDialog places this window.
        super(context, R.style.fullScreendialogStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_filter_location_layout;
    }

    @Override
    public float getLayoutWidth() {
        return 0.85f;
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.RIGHT;
    }

    @Override
    public int getAnimations() {
        return R.style.filterDialogWindowAnim;
    }

    @Override
    public void initView() {
        second_list_adress = (SecondaryListLayout) findViewById(R.id.second_list_adress);
        img_back = (ImageView) findViewById(R.id.filter_list_back);
        img_back.setOnClickListener(v -> SearchFilterLocationDialog.this.dismiss());
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        second_list_adress.setOnSelectListener(item -> {
            this.dismiss();
            if (onSelectListener != null) {
                onSelectListener.getValue(item);
            }
        });
    }

    @Override
    public float getLayoutHeight() {
        return 1f;
    }


    public interface OnSelectListener {
        void getValue(MenuItem item);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    public void setData(List<MenuItem> groupItem, SparseArray<List<MenuItem>> childItem, String defaultPosition) {

    }

    /**
     * Does nothing while the list view is not set yet; otherwise it re-selects the item with the
     * given id and refreshes the list.
     */
    public void reset(String aId) {
        if (null != second_list_adress) {
            second_list_adress.setDefaultPositionNotify(aId);
        }
    }

    /**
     * Builds the two-level data, skipping null addresses, null dept lists and null venue lists,
     * then shows it with venueId selected.
     */
    public void setData(List<PYSencondFilterResponse.AddressBean> addressBean, String venueId) {
        this.adressBean = addressBean;
        List<MenuItem> grouplist_adress = new ArrayList<MenuItem>();
        SparseArray<List<MenuItem>> childlist_adress = new SparseArray<List<MenuItem>>();
        List<MenuItem> childItemlist_adress;
        for (int i = 0; i < adressBean.size(); i++) {
            PYSencondFilterResponse.AddressBean adressBeanItem = this.adressBean.get(i);
            // A null address is skipped with no group and no child list, so group positions can be
            // smaller than input positions.
            if (null == adressBeanItem) {
                continue;
            }
            MenuItem itemgroup = new MenuItem(adressBeanItem.getId(), adressBeanItem.getName());
            grouplist_adress.add(itemgroup);
            List<PYSencondFilterResponse.AddressBean.DeptBean> dept = adressBeanItem.getDept();
            // Venues from all depts of one address are merged into a single child list; for
            // example, depts with 2 and 3 venues give 5 child items.
            childItemlist_adress = new ArrayList<>();
            if (null != dept) {
                for (int j = 0; j < dept.size(); j++) {
                    PYSencondFilterResponse.AddressBean.DeptBean deptBean = dept.get(j);
                    List<FilterBean> venue = deptBean.getVenue();
                    if (null != venue) {
                        for (int x = 0; x < venue.size(); x++) {
                            MenuItem itemChild = new MenuItem(venue.get(x).getId(), venue.get(x).getName());
                            childItemlist_adress.add(itemChild);
                        }
                    }
                }
            }
            // Child lists are keyed by the address's position in the group list.
            childlist_adress.put(grouplist_adress.size() - 1, childItemlist_adress);
        }

        // The order matters: data is set first, then the default position, then fillDataToView
        // draws the list.
        second_list_adress.setData(grouplist_adress, childlist_adress);
        second_list_adress.setDefaultPosition(venueId);
        second_list_adress.fillDataToView();
        // This sets the same dismiss-then-forward listener as initView, replacing the one set
        // there.
        second_list_adress.setOnSelectListener(item -> {
            this.dismiss();
            if (onSelectListener != null) {
                onSelectListener.getValue(item);
            }
        });
    }

    /**
     * Same build without null checks: every address, its dept list and each venue list must be
     * non-null, and the list is drawn with no default selection.
     */
    public void setData(List<PYSencondFilterResponse.AddressBean> addressBean) {
        this.adressBean = addressBean;
        List<MenuItem> grouplist_adress = new ArrayList<MenuItem>();
        SparseArray<List<MenuItem>> childlist_adress = new SparseArray<List<MenuItem>>();
        List<MenuItem> childItemlist_adress;
        for (int i = 0; i < adressBean.size(); i++) {
            PYSencondFilterResponse.AddressBean adressBeanItem = this.adressBean.get(i);
            MenuItem itemgroup = new MenuItem(adressBeanItem.getId(), adressBeanItem.getName());
            grouplist_adress.add(itemgroup);
            List<PYSencondFilterResponse.AddressBean.DeptBean> dept = adressBeanItem.getDept();
            childItemlist_adress = new ArrayList<>();
            for (int j = 0; j < dept.size(); j++) {
                PYSencondFilterResponse.AddressBean.DeptBean deptBean = dept.get(j);
                List<FilterBean> venue = deptBean.getVenue();
                for (int x = 0; x < venue.size(); x++) {
                    MenuItem itemChild = new MenuItem(venue.get(x).getId(), venue.get(x).getName());
                    childItemlist_adress.add(itemChild);
                }
            }
            // Keying by i matches the group position here because no address is skipped.
            childlist_adress.put(i, childItemlist_adress);
        }

        second_list_adress.setData(grouplist_adress, childlist_adress);
        second_list_adress.fillDataToView();
        second_list_adress.setOnSelectListener(item -> {
            this.dismiss();
            if (onSelectListener != null) {
                onSelectListener.getValue(item);
            }
        });
    }
}
