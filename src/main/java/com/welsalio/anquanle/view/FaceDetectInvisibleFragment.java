package com.welsalio.anquanle.view;

import androidx.fragment.app.Fragment;

/**
 * Face detection that runs without a view while a course video plays; its host is told when no
 * face is seen.
 */
public class FaceDetectInvisibleFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onNoFace();
    }
}
