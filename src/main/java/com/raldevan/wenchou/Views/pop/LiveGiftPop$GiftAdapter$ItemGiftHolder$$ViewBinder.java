/*
 * Fills the four view fields of a gift grid item holder by looking up each id in the source, and
 * empties them again on unbind. bind returns an unbinder whose constructor performs the lookups.
 * Each lookup requires the view to exist and to have the given type. The unbinder holds the holder
 * until unbind() nulls its fields and its own reference.
 */
package com.raldevan.wenchou.Views.pop;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveGiftPop$GiftAdapter$ItemGiftHolder$$ViewBinder<T extends LiveGiftPop.GiftAdapter.ItemGiftHolder> implements ViewBinder<T> { @Override
public Unbinder bind(Finder finder, T target, Object source) { return new LiveGiftPop$GiftAdapter$ItemGiftHolder$$ViewBinder.ItemGiftHolderUnbinder<>(target, finder, source); }

protected static class ItemGiftHolderUnbinder<T extends LiveGiftPop.GiftAdapter.ItemGiftHolder> implements Unbinder { protected T target;

    protected ItemGiftHolderUnbinder(T target, Finder finder, Object
            source) { this.target = target;


        // The quoted field description is what the finder uses in its error message when the view
        // is missing or of the wrong type.
        target.mImgvPic = finder.findRequiredViewAsType(source, R.id.imgv_pic, "field 'mImgvPic'", ImageView.class);
        target.mCb = finder.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
        target.mGiftPrice = finder.findRequiredViewAsType(source, R.id.gift_price, "field 'mGiftPrice'", TextView.class);
        target.mGiftName = finder.findRequiredViewAsType(source, R.id.tv_gift_Name, "field 'mGiftName'", TextView.class);
    }

    /**
     * A second unbind finds the target already null and throws.
     */
    @Override
    public void unbind() { T target = this.target; if ( target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mImgvPic = null;
        target.mCb = null;
        target.mGiftPrice = null;
        target.mGiftName = null;

        this.target = null; }
}
}
