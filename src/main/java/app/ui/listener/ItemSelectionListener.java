/*
 * Forwards a selection only when a touch came before it, so selections made from code are not
 * reported. It must be registered as both the touch and the selection listener on the same view.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public abstract class ItemSelectionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

    private boolean userTouched = false;

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (userTouched) {
            onUserItemSelected(position);
            // Cleared after one report, so the next selection needs a new touch.
            userTouched = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        userTouched = true;
        // Returning false lets the view still handle the touch itself.
        return false;
    }

    public abstract void onUserItemSelected(int position);
}
