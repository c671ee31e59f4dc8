// Stand-in for the ad service's request (com.google.ads): it carries nothing.
package com.google.ads;

public class AdRequest {
}
