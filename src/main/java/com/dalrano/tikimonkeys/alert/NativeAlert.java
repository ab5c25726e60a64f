/*
 * Shows a native Android two-button alert for Unity and reports the user's choice back to it.
 * showAlert moves to the UI thread and builds the dialog there. The click and cancel listeners
 * each send a message to the Unity object "TencentPluginManager". Once the dialog is visible, its
 * button text is resized.
 */
package com.dalrano.tikimonkeys.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.unity3d.player.UnityPlayer;

public class NativeAlert {
    
    public static void showAlert(final Activity activity, final String title, final String message, final String positiveButton, final String negativeButton){
        // Dialogs must be created and shown on the UI thread, so the whole build runs inside
        // runOnUiThread, and showAlert returns before the dialog appears.
        activity.runOnUiThread(new Runnable() {
            private final int TEXT_SIZE = 16;
            
            public void run() {
                // Each button listener sends its own button label as the message, so Unity tells
                // the buttons apart by text; if both labels are equal, the two clicks arrive
                // identical.
                final AlertDialog alert = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() { 
                        public void onClick(DialogInterface dialog, int whichButton) {
                            UnityPlayer.UnitySendMessage("TencentPluginManager", "AlertButtonClicked", positiveButton);
                        }
                    })
                    .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() { 
                        public void onClick(DialogInterface dialog, int whichButton) {
                            UnityPlayer.UnitySendMessage("TencentPluginManager", "AlertButtonClicked", negativeButton);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() { 
                        public void onCancel(DialogInterface dialog) {
                            UnityPlayer.UnitySendMessage("TencentPluginManager", "AlertCancelled", "");
                        }
                    })
                    .create();
               
                // The buttons are only reachable through getButton after the dialog has been
                // shown, so the text size is set in onShow rather than right after create.
                alert.setOnShowListener( new DialogInterface.OnShowListener()   {
                    @Override
                    public void onShow(DialogInterface dialog) {
                       Button btnPositive=  alert.getButton(DialogInterface.BUTTON_POSITIVE);
                       btnPositive.setTextSize( TEXT_SIZE );
                      
                       Button btnNegative =  alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                       btnNegative.setTextSize( TEXT_SIZE );
                    }
                });
                
                alert.show();
            }
        });
    }
}
