package mellero.monish.vistotr_pass.Model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store kept across starts in the app's shared preferences. A key never stored reads "".
 */
public class DataHandler {

    private SharedPreferences preferences;

    public DataHandler(Context context) {
        preferences = context.getSharedPreferences("DataHandler", Context.MODE_PRIVATE);
    }

    public void addData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        return preferences.getString(key, "");
    }
}
