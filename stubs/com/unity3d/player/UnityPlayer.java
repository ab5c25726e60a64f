// Stand-in for the Unity engine's UnityPlayer: only the call the plug-in makes. It writes each message to the
// log under the tag "Unity", where the example and the tests read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String argument) {
        Log.i("Unity", object + "." + method + "(" + argument + ")");
    }
}
