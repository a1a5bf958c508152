// Stand-in for the Unity engine's player. The engine is not rebuilt: a message to a game object
// is logged, so that a run shows what reached it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("UnityPlayer", gameObject + "." + methodName + "(\"" + message + "\")");
	}
}
