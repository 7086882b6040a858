// Stand-in for AdMob's internal video-overlay listener (obfuscated app.ads.k20).
package app.ads;

public interface k20 {
}
