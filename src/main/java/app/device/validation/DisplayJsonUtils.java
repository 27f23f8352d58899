/*
 * Converts pixel geometry to dp and builds JSON nodes for a view tree: bounds objects, an id
 * string, a string array, a children array and a screen size for the root. jsonEquals compares two
 * such nodes by bounds, id, string array and then each child pair, which it passes to
 * CallDispatcher call 245. density starts from the system display metrics and is replaced once
 * initialize receives a Context. The same call stores the WindowManager that computeSize needs on
 * API 17 and later. Without initialize, the screen size there stays 0 by 0. Every writer catches
 * JSONException instead of letting it propagate.
 */
package app.device.validation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public class DisplayJsonUtils {
    /**
     * Pixels per dp, set from Resources.getSystem when the class loads and overwritten by
     * initialize. pxToDp divides by it, so at density 2.0, 300 px becomes 150 dp.
     */
    static float density;
    static float densityBackup;
    /**
     * Stays null until initialize gets a non-null Context, and while it is null computeSize
     * reports 0 by 0 on API 17 and later.
     */
    private static WindowManager windowManager;
    private static WindowManager spareWindowManagerA;
    private static WindowManager spareWindowManagerB;
    private static String[] spareKeysA;
    private static String[] spareKeysB;
    private static String[] spareKeysC;
    private static String[] spareKeysD;
    /**
     * The same four keys that buildBoundsJson writes, in the same order. boundsEqual walks only
     * this array, so a bound written under any other key is ignored when nodes are compared.
     */
    private static String[] boundsKeys = new String[]{
            StringDecryptor.decryptString("59aeefcc35f5d35e5160628cd1742c53"),
            StringDecryptor.decryptString("8c84c55c0b0b5d0e7b52b41aa4980e3e"),
            StringDecryptor.decryptString("2f3dc79e4af942ac60dc79b40ab6112d"),
            StringDecryptor.decryptString("099f3233a75c43bf203f2433b581c442")
    };
    static {
        // Gives pxToDp a usable density before any Context is supplied.
        density = Resources.getSystem().getDisplayMetrics().density;
    }
    /**
     * Float division keeps the fraction, so 301 px at density 2.0 gives 150.5 dp.
     */
    static float pxToDp(int value) {
        return value / density;
    }
    /**
     * Stores the four pixel values, converted to dp, under the bounds keys. If a put throws
     * JSONException, for example on a non-finite number, the error goes to CallDispatcher call 241
     * and the partly filled object is still returned.
     */
    public static JSONObject buildBoundsJson(int x, int y, int width, int height) {
        JSONObject bounds = new JSONObject();
        try {
            bounds.put(StringDecryptor.decryptString("59aeefcc35f5d35e5160628cd1742c53"), pxToDp(x));
            bounds.put(StringDecryptor.decryptString("8c84c55c0b0b5d0e7b52b41aa4980e3e"), pxToDp(y));
            bounds.put(StringDecryptor.decryptString("2f3dc79e4af942ac60dc79b40ab6112d"), pxToDp(width));
            bounds.put(StringDecryptor.decryptString("099f3233a75c43bf203f2433b581c442"), pxToDp(height));
        } catch (JSONException e) {
            CallDispatcher.obfuscate(241, null, new Object[]{StringDecryptor.decryptString("514e38eaf8bd62236951e01e2b3b8b05a5b18b499904d645d98d17b10b01ff978c095c176c946ddab0ecb9f13555f961"), e}); //$NON-NLS-1$
        }
        return bounds;
    }
    /**
     * A null Context is ignored, which leaves the class-load density and any earlier WindowManager
     * in place.
     */
    public static void initialize(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager)context.getSystemService(StringDecryptor.decryptString("847af08690428fee64a52c680fa0405a")); //$NON-NLS-1$
        }
    }
    /**
     * Writes the dp width and height from computeSize onto the same node it reads children from,
     * using the size keys that buildBoundsJson also uses.
     */
    public static void putScreenSize(JSONObject json) {
        SizeInfo sizeInfo = computeSize(json);
        try {
            json.put(StringDecryptor.decryptString("2f3dc79e4af942ac60dc79b40ab6112d"), sizeInfo.width);
            json.put(StringDecryptor.decryptString("099f3233a75c43bf203f2433b581c442"), sizeInfo.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the id key that idEqual reads. A JSONException is passed to CallDispatcher call 242.
     */
    public static void putStringSafely(JSONObject json, String str) {
        try {
            json.put(StringDecryptor.decryptString("b57737cd766a2f426f47206cf8c1e49d"), str);
        } catch (JSONException e) {
            CallDispatcher.obfuscate(242, null, new Object[]{StringDecryptor.decryptString("dd9a65772210577c61cb7a1803be5660283dda95153fdaa9dd029966748a579c6418954efb3f890a4faa49203cbf5bc6"), e}); //$NON-NLS-1$
        }
    }
    /**
     * A general put. On failure, the report passed to call 243 contains the key between two fixed
     * strings.
     */
    public static void putSafely(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            CallDispatcher.obfuscate(243, null, new Object[]{StringDecryptor.decryptString("9a4b058b35242588410e5c86e6111621aeb75fcfbbfa7ea13b18085cd78f32cb06cf66c18f528ca698a856c91a247617") + key + StringDecryptor.decryptString("cbe47b183ac4b71547164ad150180e48"), e}); //$NON-NLS-1$
        }
    }
    /**
     * Copies the list in order into a new array, under the key that stringArrayEqual compares. A
     * null list throws NullPointerException in the loop before anything is written.
     */
    public static void putStringArray(JSONObject json, List<String> list) {
        JSONArray jsonArray = new JSONArray();
        for (String element : list) {
            jsonArray.put(element);
        }
        try {
            json.put(StringDecryptor.decryptString("f8a4d70af734eb193198f9248359c8ddadeff3d3b33359330294fe0071d45d58"), jsonArray);
        } catch (JSONException e) {
            CallDispatcher.obfuscate(244, null, new Object[]{StringDecryptor.decryptString("dd9a65772210577c61cb7a1803be5660490bc6e89b9d5ced786a839ecc8a6adcbcc9f5c7e2d8a59713746fc595e54bb4"), e}); //$NON-NLS-1$
        }
    }
    /**
     * Creates the children array on first use and appends to it afterwards, so children keep
     * insertion order. childrenEqual and computeSize read the same key.
     */
    public static void appendChild(JSONObject parent, JSONObject child) {
        try {
            JSONArray children = parent.optJSONArray(StringDecryptor.decryptString("157949f266a744d56bc0a71fbeddd516"));
            if (children == null) {
                children = new JSONArray();
                parent.put(StringDecryptor.decryptString("157949f266a744d56bc0a71fbeddd516"), children);
            }
            children.put(child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private static boolean sameLength(JSONArray a, JSONArray b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        return a.length() == b.length();
    }
    private static boolean boundsEqual(JSONObject json1, JSONObject json2) {
        for (String key : boundsKeys) {
            // Compared as doubles with exact equality, so any difference in a bound makes the
            // nodes unequal. A key missing from both reads as NaN there, and Double.compare
            // counts two NaNs as equal.
            if (Double.compare(json1.optDouble(key), json2.optDouble(key)) != 0) return false;
        }
        return true;
    }
    /**
     * A missing id reads as the empty string, so a node without an id equals a node whose id is
     * empty.
     */
    private static boolean idEqual(JSONObject json1, JSONObject json2) {
        return json1.optString(StringDecryptor.decryptString("b57737cd766a2f426f47206cf8c1e49d"), "").equals(json2.optString(StringDecryptor.decryptString("b57737cd766a2f426f47206cf8c1e49d"), "")); //$NON-NLS-1$ //$NON-NLS-2$
    }
    /**
     * Order-sensitive: children are paired by index, so the same children in a different order
     * make the nodes unequal.
     */
    private static boolean childrenEqual(JSONObject json1, JSONObject json2) {
        JSONArray children1 = json1.optJSONArray(StringDecryptor.decryptString("157949f266a744d56bc0a71fbeddd516"));
        JSONArray children2 = json2.optJSONArray(StringDecryptor.decryptString("157949f266a744d56bc0a71fbeddd516"));
        if (children1 == null && children2 == null) return true;
        // When only one node has children, sameLength returns false, which also keeps the loop
        // below from reading a null array.
        if (!sameLength(children1, children2)) return false;
        for (int i = 0; i < children1.length(); i++) {
            // optJSONObject yields null for an entry that is not an object, and such nulls are
            // passed to call 245 as they are.
            if (!(Boolean) CallDispatcher.obfuscate(245, null, new Object[]{children1.optJSONObject(i), children2.optJSONObject(i)})) return false;
        }
        return true;
    }
    /**
     * Elements are compared in order. optString turns any non-null element into text, so the
     * number 1 and the string "1" match.
     */
    private static boolean stringArrayEqual(JSONObject json1, JSONObject json2) {
        JSONArray stringArray1 = json1.optJSONArray(StringDecryptor.decryptString("f8a4d70af734eb193198f9248359c8ddadeff3d3b33359330294fe0071d45d58"));
        JSONArray stringArray2 = json2.optJSONArray(StringDecryptor.decryptString("f8a4d70af734eb193198f9248359c8ddadeff3d3b33359330294fe0071d45d58"));
        if (stringArray1 == null && stringArray2 == null) return true;
        if (!sameLength(stringArray1, stringArray2)) return false;
        for (int i = 0; i < stringArray1.length(); i++) {
            if (!stringArray1.optString(i, "").equals(stringArray2.optString(i, ""))) return false; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return true;
    }
    /**
     * On API 17 (JELLY_BEAN_MR1) and later, the size is the display's real size read from the
     * WindowManager. Earlier levels use the largest right and bottom edges among the children. For
     * example, children at (0,0,100,50) and (20,40,60,30) give 100 by 70.
     */
    private static SizeInfo computeSize(JSONObject json) {
        float width = 0f;
        float height = 0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (windowManager != null) {
                Point size = new Point(0, 0);
                windowManager.getDefaultDisplay().getRealSize(size);
                width = pxToDp(size.x);
                height = pxToDp(size.y);
            }
        } else {
            // Without getRealSize the size is taken from the furthest extent of the children.
            JSONArray children = json.optJSONArray(StringDecryptor.decryptString("157949f266a744d56bc0a71fbeddd516"));
            if (children != null) {
                for (int i = 0, count = children.length(); i < count; i++) {
                    JSONObject child = children.optJSONObject(i);
                    if (child != null) {
                        // A child missing any bound gives NaN from optDouble, and Math.max then
                        // carries NaN into the result for that axis.
                        double x = child.optDouble(StringDecryptor.decryptString("59aeefcc35f5d35e5160628cd1742c53"));
                        double y = child.optDouble(StringDecryptor.decryptString("8c84c55c0b0b5d0e7b52b41aa4980e3e"));
                        double w = child.optDouble(StringDecryptor.decryptString("2f3dc79e4af942ac60dc79b40ab6112d"));
                        double h = child.optDouble(StringDecryptor.decryptString("099f3233a75c43bf203f2433b581c442"));
                        width = Math.max(width, (float) (x + w));
                        height = Math.max(height, (float) (y + h));
                    }
                }
            }
        }
        return new SizeInfo(width, height);
    }
    /**
     * json1 is annotated NonNull, but null is still handled: two nulls are equal and a single null
     * is not. The checks stop at the first mismatch, so children are examined only when bounds, id
     * and string array all agree.
     */
    public static boolean jsonEquals(@NonNull JSONObject json1, @Nullable JSONObject json2) {
        if (json1 == null && json2 == null) return true;
        if (json1 == null || json2 == null) return false;
        return boundsEqual(json1, json2) &&
                idEqual(json1, json2) &&
                stringArrayEqual(json1, json2) &&
                childrenEqual(json1, json2);
    }
}
