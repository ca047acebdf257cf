/*
 * Inflates getLayoutId, binds ButterKnife fields to that view, then calls init once the view
 * exists; onDestroyView unbinds them. Subclasses can use the bound views from init until
 * onDestroyView.
 */
package com.qianfanyun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen part: inflates its layout, binds its views (ButterKnife) and then runs init; startFragment puts another
 * fragment in its place, back returning to this one.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so it is null before the fragment is attached.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, e.g. again when the fragment returns from the back stack.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so they no longer point into the destroyed view.
        unbinder.unbind();
    }

    public void startFragment(Fragment fragment) {
        // getId is the container's id, so this fragment must sit in a container that has an id.
        // The back stack entry lets back restore this fragment.
        getParentFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commit();
    }
}
