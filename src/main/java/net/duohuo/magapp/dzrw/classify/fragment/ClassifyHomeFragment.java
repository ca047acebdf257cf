package net.duohuo.magapp.dzrw.classify.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Minimal screen part: the classify home hosts it; its own content is not part of this program.
 */
public class ClassifyHomeFragment extends Fragment {

    public static ClassifyHomeFragment newInstance(Bundle args) {
        ClassifyHomeFragment fragment = new ClassifyHomeFragment();
        // Passed through setArguments so the arguments survive the system re-creating the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }
}
