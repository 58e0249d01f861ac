package startup;

import android.app.Activity;

import prefs.Preferences;

/** Work done once per launch of the main screen. */
public class StartupTasks {
    private static final int LAUNCHES_BEFORE_RATE_DIALOG = 5;

    // Counts launches in rate_dialog_value; at the fifth it becomes -1, which makes back on the
    // main screen ask for a rating. -1 stays until the rate dialog resets it.
    public static void run(Activity activity) {
        Preferences prefs = Preferences.getInstance(activity.getApplicationContext());
        int launches = prefs.getInt("rate_dialog_value");
        if (launches == -1) return;
        launches++;
        prefs.putInt("rate_dialog_value", launches >= LAUNCHES_BEFORE_RATE_DIALOG ? -1 : launches);
    }
}
