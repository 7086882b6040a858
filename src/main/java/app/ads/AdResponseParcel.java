/*
 * Holds one ad exchange's values as final fields and writes them to a Parcel. CREATOR is the
 * factory for reading them back. The constructor sets every field once, and writeToParcel emits
 * each one under a numeric field id. Primitives get an inline header int followed by the value,
 * while strings, bundles, parcelables and lists go to d1 helpers together with their ids. The
 * position returned by the first d1.A call is handed to d1.F after the last field, so both calls
 * bracket the whole write. Field ids used here must stay matched with the reader behind CREATOR.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import client.AdRequestParcel;
import client.AdSizeParcel;
import client.VideoOptionsParcel;
import com.onesignal.d1;
import parcel.BaseParcelable;

public final class AdResponseParcel extends BaseParcelable {
  /**
   * Parcelable factory used to rebuild instances from a parcel written by writeToParcel.
   */
  public static final Parcelable.Creator<AdResponseParcel> CREATOR = new AdResponseParcelCreator();

  public final int versionCode;

  public final String rawResponse;

  /**
   * Stored as given, so it may be null; written as list field 14.
   */
  public final List adapterNames;

  /**
   * Never null: the constructor turns a null argument into an empty list.
   */
  public final List mediationAdapters;

  public final Bundle metadata;

  public final Bundle extras2;

  public final Bundle rawExtras;

  public final int orientation;

  /**
   * Never null, like mediationAdapters, and written as list field 27.
   */
  public final List testDevices;

  public final int errorCode;

  public final String impressionUrl;

  /**
   * Written with an 8-byte header as field 25.
   */
  public final long timeoutMillis;

  public final String clickUrl;

  public final String queryId;

  public final List trackers;

  public final AdSizeParcel adSize;

  public final long expiryMillis;

  public final boolean hasCreative;

  public final boolean isTest;

  public final String title;

  public final String adUnitId;

  public final String description;

  public final AdPolicyParcel adPolicy;

  public final ApplicationInfo applicationInfo;

  public final ArrayList assets;

  public final AdRequestParcel adRequest;

  public final float density;

  public final AdLocationParcel location;

  public final String contentUrl;

  public final String requestId;

  public final int layoutType;

  public final CookieParcel cookie;

  public final float aspectRatio;

  public final boolean isFullscreen;

  public final boolean autoRefresh;

  public final boolean isRewarded;

  public final boolean nativeAd;

  public final int width;

  public final int sessionDepth;

  public final int height;

  public final boolean interstitial;

  public final String userAgent;

  public final String trackingUrl;

  public final PackageInfo packageInfo;

  public final Bundle customData;

  public final String viewabilityToken;

  public final VideoOptionsParcel videoOptions;

  public final String bidCurrency;

  /**
   * Elements are read as Integer when written; a null list leaves field 53 out of the parcel.
   */
  public final List impressionIds;

  public final String bidId;

  public final Bundle bidExtras;

  /**
   * Set from the constructor's bundle parameter and written as field 2.
   */
  public final Bundle extras;

  public final boolean allowMultipleImages;

  public final String bidPrice;

  public final boolean muted;

  public final String signalData;

  public final int requestType;

  public final String keywords;

  public AdResponseParcel(
      int versionCode,
      Bundle bundle,
      AdSizeParcel adSize,
      AdRequestParcel adRequest,
      String adUnitId,
      ApplicationInfo applicationInfo,
      PackageInfo packageInfo,
      String impressionUrl,
      String clickUrl,
      String trackingUrl,
      AdPolicyParcel adPolicy,
      Bundle metadata,
      int requestType,
      List adapterNames,
      Bundle extras2,
      boolean allowMultipleImages,
      int orientation,
      int layoutType,
      float density,
      String userAgent,
      long timeoutMillis,
      String keywords,
      List testDevices,
      String contentUrl,
      AdLocationParcel location,
      List mediationAdapters,
      long expiryMillis,
      String qdata,
      float aspectRatio,
      boolean autoRefresh,
      int width,
      int height,
      boolean interstitial,
      String title,
      String description,
      boolean nativeAd,
      int sessionDepth,
      Bundle customData,
      String viewabilityToken,
      VideoOptionsParcel videoOptions,
      boolean muted,
      Bundle bidExtras,
      String bidId,
      String bidCurrency,
      String bidPrice,
      boolean hasCreative,
      List impressionIds,
      String signalData,
      List trackers,
      int errorCode,
      boolean isTest,
      boolean isFullscreen,
      boolean isRewarded,
      ArrayList assets,
      String queryId,
      CookieParcel cookie,
      String rawResponse,
      Bundle rawExtras) {
    // The order of assignments carries no meaning; the field ids in writeToParcel decide the wire
    // layout.
    this.versionCode = versionCode;
    this.extras = bundle;
    this.adSize = adSize;
    this.adRequest = adRequest;
    this.adUnitId = adUnitId;
    this.applicationInfo = applicationInfo;
    this.packageInfo = packageInfo;
    this.impressionUrl = impressionUrl;
    this.clickUrl = clickUrl;
    this.trackingUrl = trackingUrl;
    this.adPolicy = adPolicy;
    this.metadata = metadata;
    this.requestType = requestType;
    // Like trackers, impressionIds and assets, this list is kept exactly as passed, including
    // null.
    this.adapterNames = adapterNames;
    // A null list becomes the shared immutable empty list, so readers never see null. A non-null
    // list is wrapped in a read-only view, which still shows later changes the caller makes to the
    // original list.
    if (mediationAdapters == null) {
      this.mediationAdapters = Collections.emptyList();
    } else {
      this.mediationAdapters = Collections.unmodifiableList(mediationAdapters);
    }
    this.extras2 = extras2;
    this.allowMultipleImages = allowMultipleImages;
    this.orientation = orientation;
    this.layoutType = layoutType;
    this.density = density;
    this.userAgent = userAgent;
    this.timeoutMillis = timeoutMillis;
    this.keywords = keywords;
    // Same null-to-empty and read-only wrapping as mediationAdapters.
    if (testDevices == null) {
      this.testDevices = Collections.emptyList();
    } else {
      this.testDevices = Collections.unmodifiableList(testDevices);
    }
    this.contentUrl = contentUrl;
    this.location = location;
    this.expiryMillis = expiryMillis;
    // The qdata argument is kept under the name requestId and written as field 33.
    this.requestId = qdata;
    this.aspectRatio = aspectRatio;
    this.autoRefresh = autoRefresh;
    this.width = width;
    this.height = height;
    this.interstitial = interstitial;
    this.title = title;
    this.description = description;
    this.nativeAd = nativeAd;
    this.sessionDepth = sessionDepth;
    this.customData = customData;
    this.viewabilityToken = viewabilityToken;
    this.videoOptions = videoOptions;
    this.muted = muted;
    this.bidExtras = bidExtras;
    this.bidId = bidId;
    this.bidCurrency = bidCurrency;
    this.bidPrice = bidPrice;
    this.hasCreative = hasCreative;
    this.impressionIds = impressionIds;
    this.signalData = signalData;
    this.trackers = trackers;
    this.errorCode = errorCode;
    this.isTest = isTest;
    this.isFullscreen = isFullscreen;
    this.isRewarded = isRewarded;
    this.assets = assets;
    this.queryId = queryId;
    this.cookie = cookie;
    this.rawResponse = rawResponse;
    this.rawExtras = rawExtras;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Each inline header packs the value size in bytes (high half) with the field id (low half).
    int start = d1.A(parcel, 20293);
    // 262145 is 4 << 16 | 1: a 4-byte value under field id 1, the version code, written right
    // after it.
    parcel.writeInt(262145);
    parcel.writeInt(this.versionCode);
    d1.r(parcel, 2, this.extras, false);
    d1.u(parcel, 3, this.adSize, flags, false);
    d1.u(parcel, 4, this.adRequest, flags, false);
    d1.v(parcel, 5, this.adUnitId, false);
    d1.u(parcel, 6, this.applicationInfo, flags, false);
    d1.u(parcel, 7, this.packageInfo, flags, false);
    d1.v(parcel, 8, this.impressionUrl, false);
    d1.v(parcel, 9, this.clickUrl, false);
    d1.v(parcel, 10, this.trackingUrl, false);
    d1.u(parcel, 11, this.adPolicy, flags, false);
    d1.r(parcel, 12, this.metadata, false);
    // 262157 is 262144 + 13, so requestType goes out as a 4-byte int under id 13.
    parcel.writeInt(262157);
    parcel.writeInt(this.requestType);
    d1.x(parcel, 14, this.adapterNames, false);
    d1.r(parcel, 15, this.extras2, false);
    parcel.writeInt(262160);
    // Booleans take a full int, 1 or 0, with their own 4-byte header; here 262160 gives id 16.
    parcel.writeInt(this.allowMultipleImages ? 1 : 0);
    parcel.writeInt(262162);
    parcel.writeInt(this.orientation);
    parcel.writeInt(262163);
    parcel.writeInt(this.layoutType);
    parcel.writeInt(262164);
    // Floats are also 4 bytes: 262164 is 262144 + 20, so density is field 20.
    parcel.writeFloat(this.density);
    d1.v(parcel, 21, this.userAgent, false);
    // Longs use an 8-byte header: 524313 is 8 << 16 | 25, followed by the 8-byte timeoutMillis.
    parcel.writeInt(524313);
    parcel.writeLong(this.timeoutMillis);
    d1.v(parcel, 26, this.keywords, false);
    d1.x(parcel, 27, this.testDevices, false);
    d1.v(parcel, 28, this.contentUrl, false);
    d1.u(parcel, 29, this.location, flags, false);
    d1.x(parcel, 30, this.mediationAdapters, false);
    // 524319 is 524288 + 31, so expiryMillis is field 31.
    parcel.writeInt(524319);
    parcel.writeLong(this.expiryMillis);
    d1.v(parcel, 33, this.requestId, false);
    parcel.writeInt(262178);
    parcel.writeFloat(this.aspectRatio);
    parcel.writeInt(262179);
    parcel.writeInt(this.width);
    parcel.writeInt(262180);
    parcel.writeInt(this.height);
    parcel.writeInt(262181);
    parcel.writeInt(this.interstitial ? 1 : 0);
    d1.v(parcel, 39, this.title, false);
    parcel.writeInt(262184);
    parcel.writeInt(this.autoRefresh ? 1 : 0);
    d1.v(parcel, 41, this.description, false);
    parcel.writeInt(262186);
    parcel.writeInt(this.nativeAd ? 1 : 0);
    parcel.writeInt(262187);
    parcel.writeInt(this.sessionDepth);
    d1.r(parcel, 44, this.customData, false);
    d1.v(parcel, 45, this.viewabilityToken, false);
    d1.u(parcel, 46, this.videoOptions, flags, false);
    parcel.writeInt(262191);
    parcel.writeInt(this.muted ? 1 : 0);
    d1.r(parcel, 48, this.bidExtras, false);
    d1.v(parcel, 49, this.bidId, false);
    d1.v(parcel, 50, this.bidCurrency, false);
    d1.v(parcel, 51, this.bidPrice, false);
    parcel.writeInt(262196);
    parcel.writeInt(this.hasCreative ? 1 : 0);
    // impressionIds is written by hand as a count followed by raw ints. Each element must be a
    // non-null Integer, or the cast or unboxing throws partway through the write.
    List ids = this.impressionIds;
    if (ids != null) {
      int idsStart = d1.A(parcel, 53);
      int count = ids.size();
      parcel.writeInt(count);
      for (int i = 0; i < count; i++) {
        parcel.writeInt(((Integer) ids.get(i)).intValue());
      }
      // Pairs with idsStart from d1.A, closing the id-53 block before field 54 is written.
      d1.F(parcel, idsStart);
    }
    d1.v(parcel, 54, this.signalData, false);
    d1.x(parcel, 55, this.trackers, false);
    parcel.writeInt(262200);
    parcel.writeInt(this.errorCode);
    parcel.writeInt(262201);
    parcel.writeInt(this.isTest ? 1 : 0);
    parcel.writeInt(262202);
    parcel.writeInt(this.isFullscreen ? 1 : 0);
    parcel.writeInt(262203);
    parcel.writeInt(this.isRewarded ? 1 : 0);
    d1.x(parcel, 60, this.assets, false);
    d1.v(parcel, 61, this.queryId, false);
    d1.u(parcel, 63, this.cookie, flags, false);
    d1.v(parcel, 64, this.rawResponse, false);
    d1.r(parcel, 65, this.rawExtras, false);
    // Pairs with start from the opening d1.A call; nothing may be written after this for the same
    // object.
    d1.F(parcel, start);
  }
}
