package fm.aplus.radio.server;

import android.os.AsyncTask;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.system.Toaster;

/**
 * Sends a vote on a background task only when a network is connected. Otherwise it shows a
 * no-connection toast.
 */
public final class TrackVoter {
	public static int voteCount = 0;

	/**
	 * @param voteType    тип голосования
	 * @param voteUrl адрес сервера, на который отправляется голос
	 */
	public static void vote(String voteType, String voteUrl) {
		// если есть сеть - идем дальше
		if (AplusApplication.isConnected()) {
			VoteTask voteTask = new VoteTask();
			// The thread pool keeps the vote from waiting behind other AsyncTasks on the default
			// serial executor.
			if (AplusApplication.executeOnExecutor) {
				voteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{voteType, voteUrl});
			} else {
				voteTask.execute(new String[]{voteType, voteUrl});
			}
		} else {
			Toaster.showToast(AppUtils.getString(R.string.error_noconnection));
		}
	}
}
