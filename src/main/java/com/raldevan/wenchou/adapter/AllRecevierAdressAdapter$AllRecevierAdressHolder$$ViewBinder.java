/*
 * Attaches the eight view references of an address row holder and detaches them again. bind
 * creates an AddressHolderUnbinder, and its constructor does every lookup at once. Each lookup
 * finds a required id in source and casts the view to the field's widget type, so the holder's
 * fields are filled as soon as bind returns. unbind later sets the same eight fields back to null
 * and drops the holder. It may be called only once per binding.
 */
package com.raldevan.wenchou.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class AllRecevierAdressAdapter$AllRecevierAdressHolder$$ViewBinder<T extends AllRecevierAdressAdapter.AllRecevierAdressHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned object keeps the target so that unbind can later clear the fields of this
        // same holder.
        return new AddressHolderUnbinder<>(target, finder, source);
    }

    protected static class AddressHolderUnbinder<T extends AllRecevierAdressAdapter.AllRecevierAdressHolder> implements Unbinder {
        protected T target;

        protected AddressHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: the id must exist in source and the view must be of the
            // given class, and the quoted text names the field in the error raised otherwise.
            target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
            target.mPhone = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
            target.mLabelDefault = finder.findRequiredViewAsType(source, R.id.label_default, "field 'mLabelDefault'", TextView.class);
            target.mReceiverAddress = finder.findRequiredViewAsType(source, R.id.receiver_address, "field 'mReceiverAddress'", TextView.class);
            target.mManagerRlayout = finder.findRequiredViewAsType(source, R.id.manager_rlayout, "field 'mManagerRlayout'", RelativeLayout.class);
            // label_default1 is looked up as a CheckBox, unlike the TextView labels, because the
            // adapter checks and clicks it.
            target.mLabelDefault1 = finder.findRequiredViewAsType(source, R.id.label_default1, "field 'mLabelDefault1'", CheckBox.class);
            target.mEdt = finder.findRequiredViewAsType(source, R.id.edt, "field 'mEdt'", TextView.class);
            target.mDel = finder.findRequiredViewAsType(source, R.id.del, "field 'mDel'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding is cleared at
            // most once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mName = null;
            target.mPhone = null;
            target.mLabelDefault = null;
            target.mReceiverAddress = null;
            target.mManagerRlayout = null;
            target.mLabelDefault1 = null;
            target.mEdt = null;
            target.mDel = null;

            // Dropping the target reference is what marks this binding as cleared.
            this.target = null;
        }
    }
}
