/*
 * Runs a started service that registers for the default accelerometer at normal rate in onStart
 * and unregisters in onDestroy. Sensor readings and accuracy changes are ignored. BSService stops
 * this service when its overlay appears.
 */
package jalnobex.laser;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class AcceleroService extends Service implements SensorEventListener {
	SharedPreferences preferences;
	SensorManager sensorManager;
	int sampleCount = 0;
	/**
	 * Set true in onCreate and false in onDestroy, so it mirrors the service lifecycle.
	 */
	boolean running = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onCreate() {
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		running = true;
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// sensorManager is assigned only in onStart, so this needs the service to have been
		// started, not just created.
		sensorManager.unregisterListener(this);
		running = false;
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void onStart(Intent intent, int startId) {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

}
