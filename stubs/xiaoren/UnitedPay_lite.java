/*
 * Stand-in for the publisher's tag service, whose server can't be had here. The tags enabled for a
 * label are a string set under the label's key in the app's SharedPreferences file "UnitedPay_lite",
 * written by whoever runs the app, as the server would.
 */
package xiaoren;

import android.content.Context;

import java.util.Collections;

public class UnitedPay_lite {

    public static boolean serviceTagEnabled(Context context, String biaoQian, String tag) {
        return context.getSharedPreferences("UnitedPay_lite", Context.MODE_PRIVATE)
                .getStringSet(biaoQian, Collections.<String>emptySet()).contains(tag);
    }
}
