// Stand-in for Unity's player view (the engine is not here): an empty view, and messages to the
// game's objects go to the log in place of the engine.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * The engine would deliver this to the named object's method; here it only logs the three
     * parts joined by single spaces, so an empty message leaves a trailing space.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + " " + methodName + " " + message);
    }
}
