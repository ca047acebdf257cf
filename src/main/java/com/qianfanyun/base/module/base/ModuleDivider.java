/*
 * Gives each RecyclerView item a bottom offset: the line of the module at the same adapter
 * position, in dp, scaled by screen density.
 */
package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * Leaves the gap each module asks for (its line, in dp) under it.
 */
public class ModuleDivider extends RecyclerView.ItemDecoration {
    private final float density;
    private final List<ModuleItemEntity> modules;

    public ModuleDivider(Context context, List<ModuleItemEntity> modules) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.modules = modules;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1), and the range check then leaves the
        // zeroed offsets untouched.
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && position < modules.size()) {
            // The cast truncates: a line of 10 at density 2.75 gives 27.5, which is applied as 27
            // px.
            outRect.bottom = (int) (modules.get(position).line * density);
        }
    }
}
