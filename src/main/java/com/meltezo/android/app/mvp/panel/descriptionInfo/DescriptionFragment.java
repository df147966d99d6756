/*
 * Shows one stored description text inside a card and hands editing off to
 * EditDescriptionActivity. The text arrives as the "data" argument from newInstance and survives
 * recreation under the same "data" key. It is replaced when the editor returns RESULT_OK for
 * request code 10. Clicking the card or the edit button launches the editor, with the button as
 * the shared transition element. onResume calls refreshContent, which re-renders through fillForm,
 * so a returned value appears when the fragment resumes after the editor closes. The other view
 * callbacks either show a MessageDialog or do nothing.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.base.ErrorHandler;
import com.meltezo.android.app.component.MyButton;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import org.apache.commons.lang3.StringUtils;

public class DescriptionFragment extends BaseFragment implements DescriptionView{
    /**
     * Simple class name, used as the log tag and also as the fragment-manager tag of the dialogs
     * shown here.
     */
    private final String logTag = getClass().getSimpleName();
    @BindView(R.id.cv_description) CardView cvDescription;
    @BindView(R.id.iv_edit) AppCompatImageView ivEdit;
    @BindView(R.id.tv_advice) TextView tvAdvice;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.btn_edit) MyButton btnEdit;
    /**
     * Current description text. Null or blank puts fillForm in add mode. It is set from the
     * arguments, from saved state, or from the editor's result.
     */
    private String description;
    /**
     * Used only as the request code (10) for the editor launch and matched again in
     * onActivityResult.
     */
    private final int defaultLimit = 10;
    /**
     * Holds the bindings made in onCreateView. onDestroyView releases them, so the bound view
     * fields are null outside that window.
     */
    private Unbinder unbinder;

    /**
     * Stores the string under "data", the same key that onCreate reads and onSaveInstanceState
     * writes.
     */
    public static DescriptionFragment newInstance(String jsInstance){
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle b = new Bundle();
        b.putString("data", jsInstance);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Saved state takes priority over the arguments, so a description returned from the
            // editor before recreation is not replaced by the original argument value.
            if(savedInstanceState != null){
                description = savedInstanceState.getString("data");
            }else if(getArguments() != null && getArguments().containsKey("data")){
                description = getArguments().getString("data");
            }
        }catch (Exception e){
            // The failure is only logged; description stays null and the card renders in add mode.
            Log.e(logTag, "onCreate: ", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_description_info, container, false);
        // Binding must come before setupAdvice, which uses tvAdvice.
        this.unbinder = ButterKnife.bind(this, rootView);
        this.setupAdvice(rootView);
        return rootView;
    }

    private void setupAdvice(View rootView){
        // keep the whole layout at its normal horizontal orientation
        rootView.setScaleX(1);
        if(getContext() != null){
            // Puts the lightbulb icon at the end (right) slot of the advice text. This is skipped
            // when the fragment has no context.
            tvAdvice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_lightbulb_outline_grey_64dp), null);
        }
    }

    @Override
    public ViewGroup getRootView() {
        // Returns null; this fragment supplies no root view through this interface method.
        return null;
    }

    @Override
    public void showErrors(String errors) {
        // The dialog needs the host activity's fragment manager, so nothing is shown while
        // detached. Any failure to build or show it is logged to both Logcat and AppLogger rather
        // than thrown.
        if(getActivity() != null){
            try {
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setNegativeButtonVisible(false)
                        .setAutoDismiss(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setTypeface(FontLoader.getTypeface(getActivity()))
                        .setMessage(errors)
                        .build()
                        .show(getActivity().getSupportFragmentManager(), logTag);
            }catch (Exception ex){
                Log.e(logTag, "showErrors: " + ex.getMessage(), ex);
                AppLogger.log(logTag, "showErrors: " + ex.getMessage());
            }
        }
    }

    /**
     * No-op, as are onPositiveAction, onHideProgress, onShowEmpty and showState below.
     */
    @Override
    public void onEmptyAction() {

    }

    @Override
    public void showInternetError() {
        if(getActivity() != null){
            try {
                // Same dialog as showErrors, but with the fixed no-connection message.
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setNegativeButtonVisible(false)
                        .setAutoDismiss(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setTypeface(FontLoader.getTypeface(getActivity()))
                        .setMessage(getString(R.string.no_internet_connection))
                        .build()
                        .show(getActivity().getSupportFragmentManager(), logTag);
            }catch (Exception ex){
                Log.e(logTag, "showInternetError: " + ex.getMessage(), ex);
                AppLogger.log(logTag, "showInternetError: " + ex.getMessage());
            }
        }
    }

    @Override
    public void onPositiveAction() {

    }

    @Override
    public void onHideProgress() {

    }

    @Override
    public void onShowEmpty() {

    }

    @Override
    public void showState(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the two click listeners after the view hierarchy
        // is gone.
        this.unbinder.unbind();
    }

    @OnClick({R.id.cv_description, R.id.btn_edit})
    public void onBtnEditClicked(){
        // The current description becomes the editor's initial text, and btnEdit is the shared
        // element for the scene transition, whichever of the two views was clicked.
        EditDescriptionActivity.startForResult(this, description, btnEdit, defaultLimit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled. Any result other than RESULT_OK keeps the old
        // description. The new value is not drawn here; the following onResume draws it through
        // refreshContent.
        switch(requestCode){
            case defaultLimit:
                if(resultCode == Activity.RESULT_OK){
                    description = data.getStringExtra("data");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders on every resume, which is how a description returned from the editor reaches
        // the screen.
        this.refreshContent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current, possibly edited, description, which onCreate then prefers over the
        // arguments.
        outState.putString("data", description);
    }

    /**
     * Public way to re-render the card from the current description.
     */
    public void refreshContent(){
        this.fillForm();
    }

    /**
     * Edit mode when StringUtils.isNotBlank(description) is true. Otherwise add mode, with placeholder text and a
     * faded empty-box image.
     */
    private void fillForm(){
        try{
            if(isAdded() || !isDetached()){
                if(StringUtils.isNotBlank(description)){
                    btnEdit.setText(R.string.edit);
                    btnEdit.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_24dp), null, null, null);
                    ivEdit.setImageResource(R.drawable.ic_edit_24dp);
                    tvDescription.setText(description);
                    tvDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Filled text sits right-aligned and vertically centred. The icon slots are
                    // cleared so an empty-box image left from add mode does not stay visible.
                    tvDescription.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                }else{
                    btnEdit.setText(R.string.add);
                    btnEdit.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_add_blue_24dp), null, null, null);
                    ivEdit.setImageResource(R.drawable.ic_add_blue_24dp);
                    tvDescription.setText(R.string.non_description);
                    tvDescription.setGravity(Gravity.CENTER);
                    if(getContext() != null){
                        // Decodes the empty-box image at the small empty-box dimension for both
                        // width and height.
                        Bitmap bitmap = UiUtils.decodeBitmap(getContext(), R.drawable.empty_box2, getResources().getDimensionPixelOffset(R.dimen.dimen_empty_box_small), getResources().getDimensionPixelOffset(R.dimen.dimen_empty_box_small));
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        // An alpha of 100 out of 255 fades the image to about 39% opacity.
                        drawable.setAlpha(100);

                        tvDescription.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                }
            }
        }catch (Exception ex){
            // Any failure while rendering is logged, and the card is left as it was.
            Log.e(logTag, "fillForm: ", ex);
        }
    }

    @Override
    public void showResult(androidx.collection.ArrayMap result) {
        // Result maps and exceptions are both displayed through the shared ErrorHandler.
        ErrorHandler.showResult(this, result);
    }

    @Override
    public void showException(BaseException exception) {
        ErrorHandler.showException(this, exception);
    }
}
