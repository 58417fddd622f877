/*
 * Small panel holding one pick-image button. onAttach stores the host activity as an
 * ImagePickListener and throws ClassCastException if the activity doesn't implement it.
 * onCreateView inflates the panel and wires the button to ImagePickClickListener, which reads that
 * listener. Unlike the card list, this view is inflated anew on each onCreateView call.
 */
package com.belvinia.jieqianhua.fragments.apply;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;

public final class ImagePickFragment extends Fragment {
    ImagePickListener listener;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (ImagePickListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.panel_pick_image, container, false);
        TextView pickImageButton = (TextView) rootView.findViewById(R.id.pick_image_button);
        pickImageButton.setOnClickListener(new ImagePickClickListener(this));
        return rootView;
    }
}
