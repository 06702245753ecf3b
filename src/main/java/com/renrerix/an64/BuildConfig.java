package com.renrerix.an64;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
