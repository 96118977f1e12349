// Stand-in for the interactive media ads SDK's v3 content progress interface (not on Maven
// Central): how far the content video has played.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
	VideoProgressUpdate getContentProgress();
}
