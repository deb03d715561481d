package welvovo.dream_team_creator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives the app as a user does: starts screens, taps views, follows the screens they open. */
final class App {

    private App() {
    }

    /**
     * The host's part of the start: Picasso's provider, which Robolectric does not create, and the
     * network, which a test may have turned off.
     */
    static void host() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseFirestore.getInstance().enableNetwork();
    }

    /** From now on every store read fails, as it does offline. */
    static void offline() {
        FirebaseFirestore.getInstance().disableNetwork();
    }

    /** Whether a loading dialog is still up. */
    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view and gives back the screen, for following what it opened. */
    static Activity startedFrom(Activity activity, int id) {
        tap(activity, id);
        return activity;
    }

    /** Whether a shown text view under the root holds the text. */
    static boolean shows(View root, String text) {
        return shown(root, text) != null;
    }

    /** The first shown text view under the root that holds the text, or null. */
    static TextView shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The intent of the screen that the activity opened last, or null. */
    static Intent opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the activity opened. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity activity) {
        Intent intent = opened(activity);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Merges fields, given as name, value pairs, into a document of the store. */
    static void put(String collection, String document, Object... fields) {
        FirebaseFirestore.getInstance().collection(collection).document(document)
                .set(map(fields), SetOptions.merge());
    }

    static Map<String, Object> read(String collection, String document) {
        return FirebaseFirestore.getInstance().collection(collection).document(document).get()
                .getResult().getData();
    }

    @SuppressWarnings("unchecked")
    static <V> HashMap<String, V> map(Object... pairs) {
        HashMap<String, V> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], (V) pairs[i + 1]);
        }
        return map;
    }

    static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Names from prefix1 to prefix<count>. */
    static ArrayList<String> names(String prefix, int count) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            names.add(prefix + i);
        }
        return names;
    }

    /** The last alert shown, leaving out loading dialogs. */
    static AlertDialog alert() {
        AlertDialog alert = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                alert = (AlertDialog) dialog;
            }
        }
        return alert;
    }

    static String title(AlertDialog alert) {
        return shadowOf(alert).getTitle().toString();
    }

    static String message(AlertDialog alert) {
        return shadowOf(alert).getMessage().toString();
    }

    /** The text of the last plain dialog, shown from a layout. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) content).getText().toString();
    }

    static List<String> split(String csv) {
        return Arrays.asList(csv.split("\\s*,\\s*"));
    }
}
