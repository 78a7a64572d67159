// Stand-in for the YouTube player API's initialization result; the stand-in player always starts.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The only value; the library's enum also lists failure reasons.
     */
    SUCCESS
}
