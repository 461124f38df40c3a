package fm.aplus.radio.server;

import fm.aplus.radio.AppUtils;

/**
 * One half of the hunt-mode poll loop. Each result triggers the next fetch.
 */
final class PlayerNowPlayingListener implements NowPlayingCallback {
	final Player player;

	// отправляем уведомление о новом треке и запускаем обработку следующего
	PlayerNowPlayingListener(Player player) {
		this.player = player;
	}

	@Override public final void onNowPlayingReceived(String nowPlaying) {
		// When hunt mode is off or playback is not running, no new fetch starts, so the loop ends.
		if (Player.huntMode && Player.playerState == AppUtils.STATE_PLAYING) // нам нужно только когда идет охота
		{
			// The string must contain " - ". Otherwise index 1 throws, and NowPlayingFetcher
			// catches it.
			String[] nowPlayingArray = nowPlaying.split(" - ");
			// Only the title hash is compared, so the same title under a different artist is not
			// shown again.
			if (player.lastTrackHash != nowPlayingArray[1].hashCode()) { // проверка если трек не изменился - не показывать
				player.showNotification(nowPlayingArray[0], nowPlayingArray[1]);
				player.lastTrackHash = nowPlayingArray[1].hashCode();
				player.sendUpdateBroadcast("UI_UPDATE", "TRACKNAME", nowPlayingArray[0] + "<br/><small>" + nowPlayingArray[1] + "</small>");
			}
			player.startNowPlayingFetch(); // запускаем следующее получение трека
		}
	}
}
