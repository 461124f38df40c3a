package fm.aplus.radio.recievers;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import fm.aplus.radio.AplusApplication;
import fm.aplus.radio.AppUtils;

/**
 * Stops the player service when a call rings or is answered, and restarts it when the phone goes
 * idle.
 */
public final class CallStateListener extends PhoneStateListener
{
	@Override
	public final void onCallStateChanged(int state, String incomingNumber)
	{
		super.onCallStateChanged(state, incomingNumber);
		switch(state)
		{
			case TelephonyManager.CALL_STATE_IDLE: //Телефон находится в ждущем режиме. Это событие наступает по окончанию разговора, или в ситуации "Не ответил".
				// AppUtils.stoppedForCall is set only by the ringing and offhook cases. Playback
				// therefore restarts only after a call this listener stopped it for, not on every
				// idle event.
				if(AppUtils.stoppedForCall)
				{
					AplusApplication.getContext().startService(AplusApplication.playerIntent);
					AppUtils.stoppedForCall = false;
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK: //Телефон находится в режиме звонка (набор номера при исходящем звонке / разговор)
				AppUtils.stoppedForCall = true;
				AplusApplication.getContext().stopService(AplusApplication.playerIntent);
				break;
			case TelephonyManager.CALL_STATE_RINGING: //Телефон звонит (входящий вызов), но телефон не находится в режиме разговора.
				AppUtils.stoppedForCall = true;
				AplusApplication.getContext().stopService(AplusApplication.playerIntent);
				break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
