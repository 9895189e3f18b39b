// Plain stand-in for Unity's player activity, which Unity supplies when it builds a player; not shipped in the jar.
package com.unity3d.player;

/**
 * Empty body, unlike Unity's class, which creates its player view on start.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
