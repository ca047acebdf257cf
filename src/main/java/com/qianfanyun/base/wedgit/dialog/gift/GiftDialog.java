package com.qianfanyun.base.wedgit.dialog.gift;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.gift.GiftSourceEntity;

/**
 * The gift panel, shown for a {@link GiftSourceEntity} (argument "source"); the gift list itself is not part of
 * this program.
 */
public class GiftDialog extends DialogFragment {

    public void showDialog(FragmentManager fragmentManager, GiftSourceEntity source) {
        Bundle args = new Bundle();
        // Stored in the arguments, so a dialog rebuilt by the system keeps the source.
        args.putSerializable("source", source);
        setArguments(args);
        // A second call on the same instance fails, because an added fragment can't be shown
        // again.
        show(fragmentManager, "GiftDialog");
    }
}
