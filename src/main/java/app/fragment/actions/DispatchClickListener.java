/*
 * Handles clicks for one of three cases chosen by kind: kind 0 is a dialog button that only acts
 * when position is 1, kind 1 forwards a click to a FormBuilderAdapter's item callback, and every
 * other kind forwards it to an InformationAdapter's. Both constructors share the Object fields
 * target and payload, which onClick casts back by kind.
 */
package app.fragment.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.form.FormBuilderAdapter;
import app.form.InformationAdapter;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * mode 0 = confirm dialog, 1 = form item click, other = information item click.
 */
public final class DispatchClickListener implements android.view.View.OnClickListener
{
    public final int kind;
    /**
     * Used two ways: in kind 0 it is a gate compared with 1, and in the other kinds it is the
     * position handed to the adapter callback.
     */
    public final int position;
    public final Object target;
    public final Object payload;

    /**
     * Position here is not a list position; only 1 makes a later click do anything.
     */
    public DispatchClickListener(int position, AlertDialog dialog, Function0<Unit> onConfirm)
    {
        this.kind = 0;
        this.position = position;
        this.target = dialog;
        this.payload = onConfirm;
    }

    /**
     * mode picks the adapter that onClick casts target to. 1 needs a FormBuilderAdapter, and any
     * other nonzero value needs an InformationAdapter. Passing 0 sends the click to the dialog
     * branch, where the cast to AlertDialog fails.
     */
    public DispatchClickListener(RecyclerView.Adapter<?> adapter, int position,
                                 FormBuilderDomainDao item, int mode)
    {
        this.kind = mode;
        this.target = adapter;
        this.position = position;
        this.payload = item;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
            {
                AppCompatDialog dialog = (AlertDialog) target;
                Function0<Unit> onConfirm = (Function0<Unit>) payload;
                // Position 0, for example, leaves the dialog open and skips onConfirm; position 1
                // dismisses first and then calls onConfirm, so the callback runs with the dialog
                // already dismissed.
                if (position == 1)
                {
                    dialog.dismiss();
                    onConfirm.invoke();
                }
                break;
            }
            case 1:
            {
                FormBuilderAdapter adapter = (FormBuilderAdapter) target;
                FormBuilderDomainDao item = (FormBuilderDomainDao) payload;
                // The position is the one given at construction and is not read again at click
                // time.
                adapter.onItemClick.invoke(position, item);
                break;
            }
            // Reached by every kind other than 0 and 1, including negative values.
            default:
            {
                InformationAdapter adapter = (InformationAdapter) target;
                FormBuilderDomainDao item = (FormBuilderDomainDao) payload;
                adapter.onItemClick.invoke(position, item);
                break;
            }
        }
    }
}
