/*
 * Shows a list of contacts, where each row has a title and an icon chosen by the contact's type.
 * The icon background shade cycles every four rows. setContacts replaces the whole list and
 * redraws it. onBindViewHolder fills a row and attaches a click listener that passes the clicked
 * position and contact to the listener given at construction. Every row uses one layout and one
 * view type.
 */
package com.meltezo.android.app.mvp.advertisement;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.DebouncedClickListener;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.base.TypedMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.Contact;
import com.tordeno.androidTextView.TextView;

import org.apache.commons.collections4.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> implements TypedMarker<Contact> {

    /**
     * Its context supplies the strings, colors and drawables used while binding rows.
     */
    private final LayoutInflater inflater;
    /**
     * The adapter owns this list; setContacts copies into it, so later changes to the caller's
     * collection do not reach it.
     */
    private final List<Contact> contacts = new ArrayList<>();
    private final ItemListener<Contact> itemClickListener;

    ContactsAdapter(LayoutInflater inflater, ItemListener<Contact> itemClickListener) {
        this.inflater = inflater;
        this.itemClickListener = itemClickListener;
    }

    public Context getContext() {
        return inflater.getContext();
    }

    /**
     * Reads the item through the bound position, which stays valid while adapter updates are
     * pending.
     */
    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        // Any exception during binding is caught and logged at debug level, leaving that row
        // partly filled instead of crashing the list.
        try {
            // set text
            holder.setTitle(contacts.get(position).getText());

            // set icon
            int iconRes = 0;
            switch (contacts.get(position).getType()) {
                case 1:
                case 10:
                    iconRes = R.drawable.ic_call_white;
                    break;
                case 2:
                    iconRes = R.drawable.ic_fax_white;
                    break;
                case 4:
                    iconRes = R.drawable.ic_email_white;
                    break;
                case 5:
                    iconRes = R.drawable.ic_location_white;
                    break;
                case 3:
                    iconRes = R.drawable.ic_web_white;
                    break;
                case 7:
                    iconRes = R.drawable.ic_white_whatsapp;
                    break;
                case 6:
                    iconRes = R.drawable.ic_white_telegram;
                    // For example, contact text T becomes T, a space, and then the
                    // telegram_contact string.
                    holder.setTitle(contacts.get(position).getText().concat(" ").concat(getContext().getString(R.string.telegram_contact)));
                    break;
                case 8:
                    holder.setTitle(contacts.get(position)
                            .getText()
                            .concat(" ")
                            .concat(getContext().getString(R.string.viber_contact))
                    );
                    // Type 8 reuses the call icon and marks the row only through its title suffix.
                    iconRes = R.drawable.ic_call_white;
                    break;
                case 9:
                    iconRes = R.drawable.ic_white_sms;
                    holder.setTitle(contacts.get(position)
                            .getText()
                            .concat(" ")
                            .concat(getContext().getString(R.string.sms_contact))
                    );
                    break;
            }
            holder.setIconResource(iconRes);

            // set icon background
            try {
                // The background is fetched on every bind, and a null result leaves the icon
                // background unchanged.
                Drawable background = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bg_contact, null);
                if (background != null) {
                    // For example, positions 0, 4 and 8 get grey400, position 6 gives 2 and gets
                    // grey50, and position 7 gives 3 and gets no filter.
                    int mod = position % 4;
                    switch (mod) {
                        case 0:
                            background.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey400), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 1:
                            background.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey200), PorterDuff.Mode.MULTIPLY);
                            break;
                        case 2:
                            background.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey50), PorterDuff.Mode.MULTIPLY);
                            break;
                    }

                    // for 3, the color is left as is

                    holder.setIconBackground(background);
                }
            } catch (Resources.NotFoundException e) {
                // A missing resource is only logged, and binding continues with the click
                // listener.
                timber.log.Timber.e(e);
            }

            // The listener is replaced on every bind, so a recycled holder never keeps a listener
            // from an earlier row.
            holder.itemView.setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // The position is read at click time rather than at bind time, so the
                            // contact matches the current list. A negative value means the holder
                            // no longer maps to adapter data, and the click is only logged.
                            if (holder.getAdapterPosition() >= 0) {
                                itemClickListener.onItemAt(holder.getAdapterPosition(), contacts.get(holder.getAdapterPosition()));
                            } else {
                                timber.log.Timber.e("AdapterPosition is LESS than 0 , = %d", holder.getAdapterPosition());
                            }
                        }
                    }
            );
        } catch (Exception e) {
            timber.log.Timber.d(e, "AdapterPosition = %d", holder.getAdapterPosition());
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent supplies only
        // the layout parameters.
        return new ContactViewHolder(inflater.inflate(R.layout.li_simple1_with_avatar, parent, false));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setContacts(Collection<? extends Contact> contacts) {
        try {
            this.contacts.clear();
            // A null or empty argument leaves the list empty; for example, setContacts(null)
            // clears every row.
            if (!CollectionUtils.isEmpty(contacts)) {
                this.contacts.addAll(contacts);
            }
            // The whole list is redrawn, because no finer change notifications are sent.
            notifyDataSetChanged();
        } catch (Exception e) {
            // The logged size is -1 when the argument was null.
            timber.log.Timber.d(e, "list size = %d", (contacts == null ? -1 : contacts.size()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same constant, so all rows share one view type.
        return 1;
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        ContactViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every later bind.
            titleView = itemView.findViewById(R.id.text1);
            iconView = itemView.findViewById(R.id.icon1);
        }

        void setIconBackground(Drawable background) {
            iconView.setBackground(background);
        }

        public void setIconResource(int resource) {
            iconView.setImageResource(resource);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }
}
