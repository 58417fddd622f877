/*
 * Fragment that joins NoticeView and NoticeModel. Each is created lazily once and cached in the
 * inherited view and controller fields. onCreate builds the view first, then creates the
 * controller and calls init to register its callbacks, and finally fires the list load.
 */
package com.belvinia.jieqianhua.fragments.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.jieqianhua.ui.BaseFragment;
import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.ui.ScreenController;
import com.belvinia.jieqianhua.ui.ScreenView;

public final class NoticeFragment extends BaseFragment {

    public static NoticeFragment newInstance() {
        final NoticeFragment fragment = new NoticeFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ScreenView getScreenView() {
        // setController(this) links the view back to this fragment, which
        // NoticeView.refreshUnreadCount casts to NoticeFragment.
        if (view == null) {
            view = new NoticeView(getHostActivity());
            view.setController(this);
        }
        return view;
    }

    @Override
    protected ScreenController getController() {
        if (controller == null) {
            controller = new NoticeModel(getHostActivity());
            // provider lets NoticeListCallback reach the view's data callback through this
            // fragment.
            controller.provider = this;
        }
        return controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built before the load starts, so its NoticeDataHandler is registered when
        // the reply arrives.
        getScreenView();
        getController().init();

        // If no callback is found, the load is skipped rather than failing.
        ResultCallback callback = findResultCallback(NoticeModel.KEY_GET_NOTICE_ADD);
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same view instance is returned on every call, so it is removed from any earlier
        // parent first, because a view cannot have two parents.
        final ViewGroup parent = (ViewGroup) getScreenView().getParent();
        if (parent != null) {
            parent.removeView(getScreenView());
        }
        return getScreenView();
    }

}
