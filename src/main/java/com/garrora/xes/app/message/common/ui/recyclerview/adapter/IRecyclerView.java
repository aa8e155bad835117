/*
 * Adapter contract exposing the header count and each position's view type. The constants are
 * reserved view types for the fetching, header, loading, footer and empty rows.
 */
package com.garrora.xes.app.message.common.ui.recyclerview.adapter;

public interface IRecyclerView {
    int FETCHING_VIEW = 0x1000;
    int HEADER_VIEW = 0x1001;
    int LOADING_VIEW = 0x1002;
    int FOOTER_VIEW = 0x1003;
    int EMPTY_VIEW = 0x1004;

    /**
     * @return header layout count
     */

    int getHeaderLayoutCount();


    int getItemViewType(int position);
}
