/*
 * Bottom bar with a save button and a delete button, both able to show progress animations, and a
 * row of radio buttons used as a step indicator. init inflates the layout, binds the three
 * children and hides the indicator until a caller shows it. Callers size the indicator with
 * setStepperIndicatorCount, mark a step with setStepperIndicator, and drive the buttons through
 * the progress, reset and enable calls. The step count and checked index are saved with the view
 * state and rebuilt on restore, because the indicator's radio buttons are created in code.
 */
package com.meltezo.android.app.component;

import timber.log.Timber;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.fonts.FontLoader;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.meltezo.android.app.R;
import com.meltezo.android.app.util.AppUtils;

public class MyBottomNavigationBar extends ConstraintLayout {

    /**
     * Both come from the inflated layout; the positive calls act on saveButton and the negative
     * calls act on deleteButton.
     */
    CircularProgressButton saveButton;
    CircularProgressButton deleteButton;
    RadioGroup stepperIndicator;

    /**
     * Inner container that takes background changes in place of this view.
     */
    private ViewGroup root;

    public MyBottomNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public MyBottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyBottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.layout_bottom_navigation, this);

        // Keeps onSaveInstanceState active for this view, so the step indicator can be restored
        // from it.
        setSaveEnabled(true);

        root = findViewById(R.id.root);

        saveButton = findViewById(R.id.btn_save);
        deleteButton = findViewById(R.id.btn_delete);

        stepperIndicator = findViewById(R.id.stepper_indicator);

        saveButton.setTypeface(FontLoader.getYekanBold(context));
        deleteButton.setTypeface(FontLoader.getYekanBold(context));

        setStepperIndicatorVisibility(GONE);
    }

    /**
     * Returns the index of the checked child. It returns -1 when nothing is checked or there are no
     * children.
     */
    private int getCurrentIndicatorStep(){
        // Compares the checked id with each child's id; e.g. with three steps and the third one
        // checked, the loop returns 2.
        int i = stepperIndicator.getCheckedRadioButtonId();
        for (int j = 0; j < stepperIndicator.getChildCount(); j++) {
            if (i == stepperIndicator.getChildAt(j).getId()){
                return j;
            }
        }

        return -1;
    }

    public void resetButtons(){
        resetSaveButton();
        resetDeleteButton();
    }

    public void resetDeleteButton(){
        deleteButton.revertAnimation();
        deleteButton.refreshDrawableState();
        deleteButton.setEnabled(true);
    }

    public void resetSaveButton(){
        // Undoes showSaveProgress: the button leaves its progress animation and is enabled again.
        saveButton.revertAnimation();
        saveButton.refreshDrawableState();
        saveButton.setEnabled(true);
    }

    public void revertButtons(){
        // Calls the library's dispose on both buttons, unlike the reset methods, which only revert
        // the animation.
        saveButton.dispose();
        deleteButton.dispose();
    }

    public void showSaveProgress(){
        saveButton.startAnimation();
        // The button is disabled while it animates, so further taps are ignored until
        // resetSaveButton runs.
        saveButton.setEnabled(false);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // The indicator is rebuilt before a step is checked, since setStepperIndicator needs the
        // child to exist; e.g. a saved count of 3 and index of 1 recreate three steps and check
        // the second.
        setStepperIndicatorCount(ss.stepperCount);
        // with no steps or no saved selection there is no indicator to check
        if (ss.stepperCount > 0 && ss.stepperIndex >= 0) {
            setStepperIndicator(ss.stepperIndex);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Index and count are read from the live indicator, so the saved state matches whatever
        // setStepperIndicatorCount last built.
        ss.stepperIndex = getCurrentIndicatorStep();
        ss.stepperCount = stepperIndicator.getChildCount();
        return ss;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Background calls go to the inner root view, so this view's own background is left as it
        // was.
        root.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        root.setBackgroundResource(resid);
    }

    @Override
    public void setEnabled(boolean enabled){
        // Passes the flag to both buttons; the indicator's radio buttons stay disabled either way.
        super.setEnabled(enabled);
        setPositiveButtonEnabled(enabled);
        setNegativeButtonEnabled(enabled);
    }

    public void setOnNegativeButtonClicked(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setOnPositiveButtonClicked(View.OnClickListener listener) {
        this.saveButton.setOnClickListener(listener);
    }

    public void setNegativeButtonText(String text){
        deleteButton.setText(text);
    }

    public void setNegativeButtonTextAndColor(final String text, ColorStateList color) {
        deleteButton.setText(text);
        deleteButton.setTextColor(color);
    }

    public void setPositiveButtonText(String text){
        saveButton.setText(text);
    }

    public void setPositiveButtonTextAndColor(final String text, ColorStateList color) {
        saveButton.setText(text);
        saveButton.setTextColor(color);
    }

    public void setNegativeButtonEnabled(boolean isEnabled){
        deleteButton.setEnabled(isEnabled);
    }

    public void setPositiveButtonEnabled(boolean isEnabled){
        saveButton.setEnabled(isEnabled);
    }

    public void setPositiveButtonVisibility(int visibility){
        try {
            saveButton.setVisibility(visibility);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void setNegativeButtonVisibility(int visibility){
        try {
            deleteButton.setVisibility(visibility);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void setStepperIndicator(int index){
        // index must be from 0 to count - 1 of the last setStepperIndicatorCount; otherwise
        // getChildAt returns null. Checking one radio button makes the RadioGroup uncheck the
        // others.
        RadioButton radioButton = (RadioButton) stepperIndicator.getChildAt(index);
        radioButton.setChecked(true);
    }

    public void setStepperIndicatorCount(int count){
        // Removes the old steps without an immediate layout pass; the addView calls below request
        // one.
        stepperIndicator.removeAllViewsInLayout();

        // One params object, with 2dp on each side, is shared by every step button.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AppUtils.dpToPx(2);
        layoutParams.rightMargin = layoutParams.leftMargin;

        for (int i = 0; i < count; i++) {
            AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());
            radioButton.setLayoutParams(layoutParams);

            // Steps are disabled so the user cannot check them; only setStepperIndicator changes
            // the selection.
            radioButton.setEnabled(false);
            radioButton.setChecked(false);
            radioButton.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_radio_button_grey_oval));

            radioButton.setTag(i);
            stepperIndicator.addView(radioButton, i, layoutParams);
        }
    }

    public void setStepperIndicatorVisibility(int visibility){
        stepperIndicator.setVisibility(visibility);
    }


    // region SavedState


    static class SavedState extends BaseSavedState {
        int stepperIndex;
        int stepperCount;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Read in the same order that writeToParcel writes them: index, then count.
            this.stepperIndex = in.readInt();
            this.stepperCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.stepperIndex);
            out.writeInt(this.stepperCount);
        }
    }

    // endregion

}
