// Stand-in for the ad service's banner sizes (com.google.ads): the one size the app names.
package com.google.ads;

public enum AdSize {
	BANNER
}
