/*
 * Shows one uploaded resume file with a delete button and a send button. The constructor binds the
 * views through UserCvHolder_ViewBinding, which also routes the two clicks to
 * onDeleteResumeClicked and onSendResumeClicked. It then forces right-to-left direction on the
 * title and subtitle. The adapter must set both listeners and call bind before clicks arrive. bind
 * stores the file that the click handlers pass to the listeners, along with the holder's current
 * adapter position. The subtitle shows a zero-padded year/month/day date from PersianDateTime.
 */
package com.meltezo.android.app.adapter.holder;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;
import com.meltezo.android.app.util.calendar.PersianDateTime;
import com.meltezo.android.app.util.StringHelper;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;

import logging.errors.ErrorLogger;

public class UserCvHolder extends RecyclerView.ViewHolder {

    TextView cvfTitle;

    TextView cvfSubtitle;

    AppCompatImageButton ivDeleteFile;

    MyMaterialButton btnSendResume;
    private ItemListener<UserFile> deleteListener;
    private ItemListener<UserFile> sendListener;
    private UserFile file;
    private Context context;
    public UserCvHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The context is kept for reading the string resources used to format the subtitle in
        // bind.
        context = view.getContext();

        ViewCompat.setLayoutDirection(cvfTitle, ViewCompat.LAYOUT_DIRECTION_RTL);
        // setTextDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices get only the
        // layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            cvfTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        ViewCompat.setLayoutDirection(cvfSubtitle, ViewCompat.LAYOUT_DIRECTION_RTL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            cvfSubtitle.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }

    public static UserCvHolder create(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.li_simple_user_cv_file, parent, false);
        return new UserCvHolder(view);
    }

    private void setCvfTitle(CharSequence cvfTitle) {
        this.cvfTitle.setText(StringHelper.toStringSafe(cvfTitle));
    }

    public void onDeleteResumeClicked() {
        // The position is read at click time with getAdapterPosition, so it reflects where the row
        // is now, not the position passed to bind.
        deleteListener.onItemAt(getAdapterPosition(), file);
    }

    public void onSendResumeClicked() {
        sendListener.onItemAt(getAdapterPosition(), file);
    }

    private void setCvfSubtitle(CharSequence cvfSubtitle) {
        this.cvfSubtitle.setText(StringHelper.toStringSafe(cvfSubtitle));
    }

    public void setDeleteListener(ItemListener<UserFile> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSendListener(ItemListener<UserFile> sendListener) {
        this.sendListener = sendListener;
    }

    public void bind(long Id, UserFile cv, int position) {
        // The file is stored before the try, so clicks refer to this file even if formatting the
        // subtitle below fails.
        file = cv;
        final PersianDateTime date;

        try {
            setCvfTitle(cv.getFileName());

            // never applied with: show the upload date, else the date of last use (yyyy/MM/dd, Persian calendar)
            if (cv.getLastApply() == null) {
                date = PersianDateTime.newInstance(cv.getCreated().getTime());
                final String year = String.valueOf(date.getYear());
                // leftPad makes month and day two digits: month 3 becomes 03, while day 12 stays
                // 12.
                final String month = StringUtils.leftPad(String.valueOf(date.getMonth()), 2, (char) '0');
                final String day = StringUtils.leftPad(String.valueOf(date.getDay()),2 , (char) '0');
                // The resource string is used as a MessageFormat pattern with the date as argument
                // {0}, so any single quote in it is treated as MessageFormat quoting.
                final String created = MessageFormat.format(context.getString(R.string.send_date), year + "/" + month + "/" + day);
                setCvfSubtitle(created);
            } else {
                date = PersianDateTime.newInstance(cv.getLastApply().getTime());
                final String year = String.valueOf(date.getYear());
                final String month = org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(date.getMonth()), 2, (char) '0');
                final String day = org.apache.commons.lang3.StringUtils.leftPad(String.valueOf(date.getDay()), 2, (char) '0');
                final String createdInText = MessageFormat.format(context.getString(R.string.last_used), year + "/" + month + "/" + day);
                setCvfSubtitle(createdInText);
            }

        } catch (Exception e) {
            // Any exception, for example when getCreated() returns null, is only logged. The
            // subtitle then keeps the text it had before this bind, while the title may already be
            // updated.
            ErrorLogger.log(e);
        }

    }
}
