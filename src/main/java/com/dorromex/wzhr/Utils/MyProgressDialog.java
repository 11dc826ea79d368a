/*
 * Shows a modal with no title and a transparent window whose only content is one image, and spins
 * that image on demand. Callers show the dialog and call startAnim() to begin the endless
 * rotation, then stopAnim() to halt it; the rotation belongs to the image view, so it can be
 * started and stopped while the dialog stays open.
 */
package com.dorromex.wzhr.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dorromex.wzhr.R;

/**
 * 加载动画: a rotating ring.
 */
public class MyProgressDialog extends Dialog {
    private final ImageView image;

    public MyProgressDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView; the platform rejects the
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_progress_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        image = findViewById(R.id.my_progress_image);
    }

    public void startAnim() {
        // Both pivots are 0.5 relative to the image itself, so it turns about its own centre.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        // The linear interpolator keeps a steady speed of one turn per 800 ms, and INFINITE
        // repeats it until stopAnim() clears it.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        image.startAnimation(rotate);
    }

    public void stopAnim() {
        image.clearAnimation();
    }
}
