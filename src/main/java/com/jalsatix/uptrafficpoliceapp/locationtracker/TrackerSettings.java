package com.jalsatix.uptrafficpoliceapp.locationtracker;

/**
 * What a LocationTracker listens to: the providers it uses and how often it wants an update.
 */
public class TrackerSettings {

	/** A tracker that has found no location this long after it started calls onTimeout. */
	public static final long TIMEOUT = 1000 * 60;

	/**
	 * All three providers are on by default. Each setter returns this so calls can be chained.
	 */
	private boolean useGPS = true;
	private boolean useNetwork = true;
	private boolean usePassive = true;
	/**
	 * In milliseconds: 1000 * 60 * 5 = 300000, which is five minutes.
	 */
	private long timeBetweenUpdates = 1000 * 60 * 5;
	/**
	 * Metres the device must move between updates.
	 */
	private float metersBetweenUpdates = 100;

	public TrackerSettings setUseGPS(boolean useGPS) {
		this.useGPS = useGPS;
		return this;
	}

	public boolean shouldUseGPS() {
		return useGPS;
	}

	public TrackerSettings setUseNetwork(boolean useNetwork) {
		this.useNetwork = useNetwork;
		return this;
	}

	public boolean shouldUseNetwork() {
		return useNetwork;
	}

	public TrackerSettings setUsePassive(boolean usePassive) {
		this.usePassive = usePassive;
		return this;
	}

	public boolean shouldUsePassive() {
		return usePassive;
	}

	public TrackerSettings setTimeBetweenUpdates(long timeBetweenUpdates) {
		this.timeBetweenUpdates = timeBetweenUpdates;
		return this;
	}

	public long getTimeBetweenUpdates() {
		return timeBetweenUpdates;
	}

	public TrackerSettings setMetersBetweenUpdates(float metersBetweenUpdates) {
		this.metersBetweenUpdates = metersBetweenUpdates;
		return this;
	}

	public float getMetersBetweenUpdates() {
		return metersBetweenUpdates;
	}
}
