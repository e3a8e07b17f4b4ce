/*
 * Abstract binding base that forwards its binding component, root view and local field count to
 * ViewDataBinding and keeps no view references.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {


    public RecyclerBinding(Object obj, View view, int index, RecyclerView recyclerView, TextView textView) {
        super(obj, view, index);

    }


}
