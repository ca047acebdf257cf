package net.duohuo.magapp.dzrw.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Minimal part: the account (password) login; the app opens it from the WeChat login part; its own content is not
 * part of this program.
 */
public class LoginFragment extends Fragment {

    /**
     * The bundle becomes the arguments, so it survives the fragment being recreated.
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
