/*
 * Tracks the connected network type across connectivity broadcasts and, when it changes during
 * playback, marks the player as buffering. updateState compares the active network's type name
 * with the last one seen and updates connected only on a change.
 */
package fm.aplus.radio.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.server.Player;

public final class ConnectivityReceiver extends BroadcastReceiver
{
   private String lastType = null;
   private boolean connected = false;

   public static IntentFilter createFilter()
   {
	   return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
   }

   private static String currentNetworkType(Context context)
   {
      String ret = "";
      try
      {
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
         NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
         // A missing or disconnected network gives null; an exception gives the empty string
         // instead.
         return networkInfo != null && networkInfo.isConnected() ? networkInfo.getTypeName() : null;
      }
      catch (Exception ignored)
      {
      }
      return ret;
   }

   public final boolean updateState(Context context)
   {
      String newType = currentNetworkType(context);
      // For example, WIFI then MOBILE is a change with connected true, WIFI then null is a change
      // with connected false, and null then null is no change.
      boolean changed = (lastType == null ? newType != null : !lastType.equals(newType));
      if (changed) {
    	  lastType = newType;
          connected = newType != null;
      }
      return changed;
   }

   public final boolean isConnected()
   {
      return connected;
   }

   @Override
   public final void onReceive(Context context, Intent intent)
   {
      try
      {
         if (updateState(context) && Player.playerState == AppUtils.STATE_PLAYING)
         {
        	 Player.statusCode = AppUtils.STATE_BUFFERING;
         }
      }
      catch (Exception ignored)
      {
      }
   }
}
