/*
 * Builds and shows dialogs in one call: full-width layout dialogs at the center or the bottom,
 * yes/no alerts, and an image viewer. Every path ends in overlayAndShow, which turns the window
 * into an application overlay when the context is not an Activity, so the caller always gets back
 * a dialog that is already showing. Only showImgDialog is an instance method, so getInstance
 * matters only for it.
 */
package com.zennovex.yongfloatmenu.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennovex.yongfloatmenu.R;

/**
 * Dialogs that are shown as they are made. Made from a context that is not an Activity (the
 * floating menu's), a dialog is an overlay window.
 */
public class LayoutDialogUtil {
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    /**
     * isOk is true from the sure button and false from the cancel button. Closing the dialog with
     * back or an outside touch calls neither.
     */
    public interface OnResultClickListener {
        void result(boolean isOk);
    }

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    public static Dialog createDailog(Context context, int layout) {
        return show(context, layout, Gravity.CENTER);
    }

    public static Dialog createBottomDailog(Context context, int layout) {
        return show(context, layout, Gravity.BOTTOM);
    }

    private static Dialog show(Context context, int layout, int gravity) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(gravity);
        // MATCH_PARENT width with WRAP_CONTENT height: the dialog spans the screen's width and is
        // as tall as its layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return overlayAndShow(context, dialog);
    }

    private static Dialog overlayAndShow(Context context, Dialog dialog) {
        // A context that is not an Activity has no window token for an ordinary dialog. The
        // overlay type lets the dialog show anyway, and that type needs the draw-over-other-apps
        // permission.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Two buttons (only the sure one when onlySure); the listener hears true for the sure button.
     */
    public static void showSureDialog(Context context, String title, String message, boolean cancelable, boolean onlySure,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        // With onlySure the cancel button is never added, so cancelText goes unused. If cancelable
        // is also false, the sure button is the only way to close the dialog.
        if (!onlySure) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        overlayAndShow(context, builder.create());
    }

    /**
     * Shows the image at path; a tap closes it.
     */
    public void showImgDialog(Context context, String path) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Glide loads asynchronously, so the dialog can appear before the picture does.
        // setAdjustViewBounds keeps the image's aspect ratio when it is scaled.
        Glide.with(context).load(path).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        overlayAndShow(context, dialog);
    }
}
