package com.sx.intentchooser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.List;

public class SXIntentChooser extends UnityPlayerActivity {

    private Activity activity;

    public void showIntentChooser(Context ctx, String exception, String path, String type, String link, String message)
    {
        // The cast throws ClassCastException unless ctx is an Activity; each call overwrites the
        // field.
        activity = (Activity) ctx;

        // Relaxed VM policy so a file:// Uri can be handed to another app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Returns at once; the intent work and toasts run later on the UI thread.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(path)), type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    PackageManager packageManager = activity.getPackageManager();
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                    // The list is empty when no installed activity can view this type.
                    boolean isIntentSafe = activities.size() > 0;

                    if (isIntentSafe) {
                        activity.startActivity(intent);
                    }
                    else {
                        // link must be non-null; an empty string selects the toast.
                        if(link.length() > 0) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(browserIntent);
                        }
                        else {
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (ActivityNotFoundException e) {
                    // Reached when the resolved activity, or a browser for link, cannot be
                    // started.
                    Toast.makeText(activity, exception, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
