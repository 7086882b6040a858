// Stands in for Tink's EciesAeadHkdfDemHelper (as bundled in the ads SDK): the DEM side of ECIES.
package app.ads;

public interface AeadDemHelper {
}
