/*
 * Hosted fragment for the repayment screen. It lazily builds a RepayView and a RepayModel linked
 * through this fragment, and the two exchange data through callbacks keyed
 * "model_key_get_userdetails". initListeners fires the result callback to load the data, while
 * initData and initViews hand getHomeModel() to the view's data callback. onResume picks the
 * message icon from the stored message count.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.view.View;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;
import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.ui.ScreenController;
import com.belvinia.jieqianhua.ui.ScreenView;

public final class RepaymentFragment extends HostedFragment {

    public static RepaymentFragment newInstance() {
        return new RepaymentFragment();
    }

    /**
     * Created once per fragment and reused on every resume.
     */
    private View.OnClickListener clickListener = new MessageButtonListener(this);

    @Override
    protected final ScreenView getScreenView() {
        if (view == null) {
            view = new RepayView(getHostActivity());
            view.setController(this);
            // initViews runs only on first creation, after the view is linked to this fragment, so
            // the view gets the current home model straight away.
            initViews();
        }
        return view;
    }

    @Override
    final protected ScreenController getController() {
        if (controller == null) {
            controller = new RepayModel(getHostActivity());
            controller.provider = this;
        }
        return controller;
    }

    @Override
    public final void initData() {
        // The home model is cleared before getHomeModel() is handed to the view.
        setHomeModel(null);
        DataCallback httpCallback = findDataCallback("model_key_get_userdetails");

        if (httpCallback != null) {
            httpCallback.onData(getHomeModel());
        }
    }

    @Override
    public final void initListeners() {
        // The null checks here and below let each step skip quietly when no callback is registered
        // under the key.
        ResultCallback callback = findResultCallback("model_key_get_userdetails");
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    protected final void initViews() {
        DataCallback dataCallback = findDataCallback("model_key_get_userdetails");
        if (dataCallback != null) {
            dataCallback.onData(getHomeModel());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any nonzero count shows the unread icon. MarkReadCallback sets the count to 0, so the
        // plain icon appears on the next resume after a batch read.
        if (UserPrefs.getMessageCount(getHostActivity()) != 0) {
            getHomeActivity().setRightButton("还款", R.drawable.ic_message_unread, clickListener);
        } else {
            getHomeActivity().setRightButton("还款", R.drawable.ic_message, clickListener);
        }
    }
}
