/*
 * Static helpers: a network check, a random int in a half-open range, and Gson parsing of a JSON
 * array into Facebookuser objects.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.Facebookuser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

public class Utils {
    private static final Random random = new Random();

    public static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network, which counts as offline.
        return (network != null) && network.isConnected();
    }

    /**
     * From min to max - 1.
     */
    public static int randInt(int min, int max) {
        // max must exceed min, or nextInt throws IllegalArgumentException.
        return min + random.nextInt(max - min);
    }

    public static List<Facebookuser> jsonToUsers(InputStream inputStream) {
        // Expects a JSON array at the top; the reader uses the default charset and is not closed
        // here, so the caller closes the stream.
        return new Gson().fromJson(new InputStreamReader(inputStream), new TypeToken<List<Facebookuser>>(){}.getType());
    }
}
