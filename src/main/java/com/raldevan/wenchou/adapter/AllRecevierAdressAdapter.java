/*
 * Shows a list of receiver addresses in a RecyclerView, one row per entry of the list given to the
 * constructor, and passes row actions outward. Each row is inflated from item_allrec_adress, and
 * its holder fills its widgets through ButterKnife. onBindViewHolder writes the name, the
 * consignee and a comma-joined address, picks which default marker to show, then attaches click
 * handlers. Setting a default and deleting go to the AddressActionListener with the row position,
 * while editing opens AddAdressActivity for result code 111 from the owning activity.
 */
package com.raldevan.wenchou.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AddAdressActivity;
import com.raldevan.wenchou.activity.AllRecevierAdressActivity;
import com.raldevan.wenchou.bean.RecevierAddressBean;

import java.io.Serializable;
import java.util.List;

public class AllRecevierAdressAdapter extends RecyclerView.Adapter<AllRecevierAdressAdapter.AllRecevierAdressHolder> {

    /**
     * Stored as given, without a copy; getItemCount and every bind read it directly, so changes
     * the caller makes show up on the next refresh.
     */
    private List<RecevierAddressBean.BodyEntity.AddressEntity> addresses;
    public boolean manageMode;

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    /**
     * Callbacks the owner implements; both receive the adapter position of the clicked row.
     */
    public interface AddressActionListener {
        void setDefault(int pos);

        void delete(int pos);
    }

    private AddressActionListener listener;
    private AllRecevierAdressActivity activity;

    /**
     * activity is used both to inflate rows and to start the edit screen for a result, so it must
     * be the screen that handles request code 111.
     */
    public AllRecevierAdressAdapter(AllRecevierAdressActivity activity, List<RecevierAddressBean.BodyEntity.AddressEntity> addresses, AddressActionListener listener) {
        this.addresses = addresses;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public AllRecevierAdressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllRecevierAdressHolder(LayoutInflater.from(activity).inflate(R.layout.item_allrec_adress, parent, false));
    }

    @Override
    public void onBindViewHolder(AllRecevierAdressHolder holder, final int position) {
        final RecevierAddressBean.BodyEntity.AddressEntity itemAddress = addresses.get(position);
        // Appending "" makes a null name show as the text "null" instead of passing null to
        // setText.
        holder.mName.setText(itemAddress.getAddress_name() + "");
        // mPhone is filled from getConsignee.
        holder.mPhone.setText(itemAddress.getConsignee() + "");
        // Parts are joined with commas, so province P, city C, district D and address A give
        // "P,C,D,A"; a null part appears as "null".
        holder.mReceiverAddress.setText(itemAddress.getProvince() + "," + itemAddress.getCity() + "," + itemAddress.getDistrict() + "," + itemAddress.getAddress());

        // The mode is read from this row's manager_rlayout visibility, not from manageMode; when
        // that layout is visible, the text label is hidden and the check box shows whether this
        // address is the default.
        if (holder.mManagerRlayout.getVisibility() == View.VISIBLE) {
            holder.mLabelDefault.setVisibility(View.GONE);
            // Only the string "1" marks the default; any other value, including null, counts as
            // not default.
            if ("1".equals(itemAddress.getDefaultX())) {
                holder.mLabelDefault1.setChecked(true);
            } else {
                holder.mLabelDefault1.setChecked(false);
            }
        } else {
            // Outside that mode only the default address keeps the label visible: "1" shows it,
            // and anything else hides it.
            holder.mLabelDefault.setVisibility(View.VISIBLE);
            if ("1".equals(itemAddress.getDefaultX())) {
                holder.mLabelDefault.setVisibility(View.VISIBLE);
            } else {
                holder.mLabelDefault.setVisibility(View.GONE);
            }
        }

        // Listeners are attached again on every bind, so a recycled holder reports the position of
        // the item it now shows.
        holder.bindListeners(position);

    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }


    public class AllRecevierAdressHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.phone)
        TextView mPhone;
        @BindView(R.id.label_default)
        TextView mLabelDefault;
        @BindView(R.id.receiver_address)
        TextView mReceiverAddress;
        @BindView(R.id.manager_rlayout)
        RelativeLayout mManagerRlayout;
        @BindView(R.id.label_default1)
        CheckBox mLabelDefault1;
        @BindView(R.id.del)
        TextView mDel;
        @BindView(R.id.edt)
        TextView mEdt;

        /**
         * Each handler captures the position given at bind time.
         */
        public void bindListeners(final int position) {

            mLabelDefault1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only reports the position; the box's checked state is set again
                    // from the data on the next bind.
                    listener.setDefault(position);
                }
            });

            mEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AddAdressActivity.class);
                    // The cast throws at run time if the entity type is not Serializable; itemPos
                    // goes along so the result can be matched to this row.
                    intent.putExtra("itemAddress", (Serializable) addresses.get(position));
                    intent.putExtra("itemPos", position);
                    // Request code 111 lets the activity's result handling tell this edit flow
                    // apart from others.
                    activity.startActivityForResult(intent, 111);
                }
            });

            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.delete(position);
                }
            });
        }

        public AllRecevierAdressHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field above from itemView before the holder is used.
            ButterKnife.bind(this, itemView);


        }
    }

}
