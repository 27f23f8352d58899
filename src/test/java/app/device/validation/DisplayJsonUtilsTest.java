/*
 * Exercises the display JSON helpers. These describe the device, build bound nodes whose pixel
 * values are turned into dp by the display density, add the screen size, and compare node trees
 * deeply. ErrorLog is checked here as well. Keys are read through the fixed strings the helpers
 * write. initialize must be given a context whose window manager can be found before any dp
 * conversion.
 */
package app.device.validation;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisplayJsonUtilsTest {
    /**
     * The names under which buildBoundsJson, putScreenSize and appendChild store their values,
     * used exactly as given.
     */
    private static final String X = "59aeefcc35f5d35e5160628cd1742c53";
    private static final String WIDTH = "2f3dc79e4af942ac60dc79b40ab6112d";
    private static final String HEIGHT = "099f3233a75c43bf203f2433b581c442";
    private static final String CHILDREN = "157949f266a744d56bc0a71fbeddd516";

    @Test
    public void deviceJsonHoldsTheDevicesValues() throws Exception {
        // The device JSON has exactly three entries. One joins manufacturer and model around a
        // fixed separator, and another holds the SDK level as decimal text.
        JSONObject json = DeviceInfo.getDeviceJson();
        assertEquals(3, json.length());
        assertEquals(Build.MANUFACTURER + "89c51b49cbe91a7dc6ab02298e4d4974" + Build.MODEL,
                json.getString("fefefc94e7e7d15779db2c7c84fad193"));
        assertEquals(Integer.toString(Build.VERSION.SDK_INT), json.getString("4e8ab1b7c228ae5737d9a6109bc5ee43"));
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp-xhdpi")
    public void boundsAndScreenSizeAreInDp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The platform's window manager, registered under the hidden name that initialize asks for.
        shadowOf(app).setSystemService("847af08690428fee64a52c680fa0405a", app.getSystemService(WindowManager.class));
        // initialize has to run after the service is registered, because it reads the display
        // through that window manager.
        DisplayJsonUtils.initialize(app);
        // At xhdpi the density is 2, so x 300 px becomes 150 dp and height 50 px becomes 25 dp.
        JSONObject bounds = DisplayJsonUtils.buildBoundsJson(300, 20, 100, 50);
        assertEquals(150.0, bounds.getDouble(X), 0);
        assertEquals(25.0, bounds.getDouble(HEIGHT), 0);
        // The display's real size, 800 by 1200 px at density 2.
        DisplayJsonUtils.putScreenSize(bounds);
        // putScreenSize writes into the given object and replaces the height that buildBoundsJson
        // set.
        assertEquals(400.0, bounds.getDouble(WIDTH), 0);
        assertEquals(600.0, bounds.getDouble(HEIGHT), 0);
    }

    @Test
    public void jsonEqualsComparesWholeTrees() throws Exception {
        JSONObject a = tree("id", "b", "c");
        // jsonEquals compares children in order, so the same two children swapped do not match.
        assertTrue(DisplayJsonUtils.jsonEquals(a, tree("id", "b", "c")));
        assertFalse(DisplayJsonUtils.jsonEquals(a, tree("id", "c", "b")));
        // A different id does not match, and neither does a null second tree.
        assertFalse(DisplayJsonUtils.jsonEquals(a, tree("other", "b", "c")));
        assertFalse(DisplayJsonUtils.jsonEquals(a, null));
        JSONObject moved = tree("id", "b", "c");
        moved.put(X, 1.0);
        // An added or changed coordinate breaks the match.
        assertFalse(DisplayJsonUtils.jsonEquals(a, moved));
        JSONObject noArray = DisplayJsonUtils.buildBoundsJson(0, 0, 10, 10);
        DisplayJsonUtils.putStringSafely(noArray, "id");
        JSONObject withArray = DisplayJsonUtils.buildBoundsJson(0, 0, 10, 10);
        DisplayJsonUtils.putStringSafely(withArray, "id");
        DisplayJsonUtils.putStringArray(withArray, Arrays.asList("s"));
        // A string array present on only one side breaks the match too.
        assertFalse(DisplayJsonUtils.jsonEquals(noArray, withArray));
        // Nodes with only a width and height, as putScreenSize writes them, lack x and y.
        JSONObject screen1 = new JSONObject();
        DisplayJsonUtils.putScreenSize(screen1);
        JSONObject screen2 = new JSONObject();
        DisplayJsonUtils.putScreenSize(screen2);
        // jsonEquals still matches two such nodes, so a key missing on both sides is no mismatch.
        assertTrue(DisplayJsonUtils.jsonEquals(screen1, screen2));
        // appendChild collects the children into one array under CHILDREN, so the tree built with
        // two ids holds two entries.
        assertEquals(2, a.getJSONArray(CHILDREN).length());
    }

    /**
     * Builds a 100 by 100 root with the id and the strings "x" and "y", then appends one 10 by 10
     * child for each given id, in order.
     */
    private static JSONObject tree(String id, String... childIds) {
        JSONObject root = DisplayJsonUtils.buildBoundsJson(0, 0, 100, 100);
        DisplayJsonUtils.putStringSafely(root, id);
        DisplayJsonUtils.putStringArray(root, Arrays.asList("x", "y"));
        for (String childId : childIds) {
            JSONObject child = DisplayJsonUtils.buildBoundsJson(0, 0, 10, 10);
            DisplayJsonUtils.putStringSafely(child, childId);
            DisplayJsonUtils.appendChild(root, child);
        }
        return root;
    }

    @Test
    public void errorsAreLoggedOnlyWithAnException() {
        // logError writes only when given a Throwable, so exactly one ERROR entry, "loud", appears
        // under the tag.
        ErrorLog.logError("quiet", null);
        ErrorLog.logError("loud", new Exception("boom"));
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("1f26623a6df84846f33512f13fd860ea");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("loud", logs.get(0).msg);
    }
}
