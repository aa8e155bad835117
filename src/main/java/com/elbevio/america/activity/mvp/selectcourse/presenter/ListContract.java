/*
 * Binds the generic list contract's view type to ListContract.View, so only the request data type
 * M stays open.
 */
package com.elbevio.america.activity.mvp.selectcourse.presenter;

public interface ListContract {
    interface View extends AbstractListContract.View {
    }

    interface Presenter<M> extends AbstractListContract.Presenter<M, ListContract.View> {
    }
}
