package biz.obralin.toonrunner;

import android.app.Activity;

/**
 * Stand-in for the game engine's gameplay activity: a plain Activity.
 */
public class ToonInGameActivity extends Activity {
}
