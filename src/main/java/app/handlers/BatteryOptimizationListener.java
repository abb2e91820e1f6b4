/*
 * Handles the dialog button that asks the system to exempt this app from battery optimization. If
 * that request screen cannot be opened, it falls back to the general optimization settings list.
 * Either way it then records battery_opt_prompted as true in the given preferences.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import ir.galvolia.meta.activity.MainActivity;

public final class BatteryOptimizationListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final SharedPreferences preferences;

    public BatteryOptimizationListener(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity activity = MainActivity.activity;
        Context context = this.activity;

  try {
   Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
   // The request screen needs a package: URI that names this app.
   intent.setData(Uri.parse("package:" + context.getPackageName()));
   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   context.startActivity(intent);
  } catch (Exception e) {
   // A failure, such as no activity handling the action, is reported with a toast before the
   // general list is tried. If the fallback also fails, a second toast is shown.
   e.printStackTrace();
   Toast.makeText(context, "دستگاه شما از این تنظیم پشتیبانی نمی‌کند", Toast.LENGTH_LONG).show();
   // Fall back to the general battery optimization settings screen
   try {
    Intent fallback = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
    fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(fallback);
   } catch (Exception fallbackError) {
    Toast.makeText(context, "امکان باز کردن تنظیمات وجود ندارد", Toast.LENGTH_LONG).show();
   }
  }

        // Runs after both attempts, whether they succeed or fail, so every click sets the flag.
        // apply writes it asynchronously.
        this.preferences.edit().putBoolean("battery_opt_prompted", true).apply();
    }
}
